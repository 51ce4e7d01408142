package app.insurance.form

/** Event of the hired assistance screen's view model. */
abstract class HiredAssistanceState
