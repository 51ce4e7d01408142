package br.com.jalravo.typeform

/**
 * Where the logic sends the respondent next: a field (FieldJump) or a thank-you screen
 * (ThankyouScreenJump).
 */
public abstract class Jump
