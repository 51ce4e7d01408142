package app.ui.form

/**
 * One rule a form field's input must satisfy. BaseFormField.validate() picks the check by the rule's
 * class and reports [message] when the check fails.
 */
abstract class ValidationRule(var message: String? = null)

/** Fields list their rules as Validator. */
typealias Validator = ValidationRule

/** Filled in: not empty with nothing selected, and not an unchecked box ("false"). */
class RequiredValidator : ValidationRule()

/** A CPF with valid check digits. */
class CpfValidator : ValidationRule()

/** A CPF (11 digits) or CNPJ (14 digits) with valid check digits. */
class CpfCnpjValidator : ValidationRule()

class EmailValidator : ValidationRule()

class PhoneNumberValidator : ValidationRule()

class PisValidator : ValidationRule()

/** A vehicle chassis number (VIN). */
class ChassiValidator : ValidationRule()

class RenavamValidator : ValidationRule()

/** A driver's licence (CNH) number. */
class CnhValidator : ValidationRule()

/** A CEP: 8 characters. */
class ZipCodeValidator : ValidationRule()

/** A card number that passes the card-number check. */
class CardNumberValidator : ValidationRule()

/** A card expiry "MMYY" that is not past. */
class ExpiryValidator : ValidationRule()
