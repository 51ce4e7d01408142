package texts

/** A text of a screen in the cities strings; [rawValue] is its name there (see AppConfig2.getText). */
enum class ResourceKey(val rawValue: String) {
    AboutTitle("aboutTitle"),
    ActivationSuccessMessage("activationSuccessMessage"),
    CancelConfirmationMessage("cancelConfirmationMessage"),
    CannotExtendMessage("cannotExtendMessage"),
    CannotExtendText("cannotExtendText"),
    CannotExtendTitle("cannotExtendTitle"),
    ReparkButtonTitle("reparkButtonTitle"),
    ReparkMessage("reparkMessage"),
    ReparkText("reparkText"),
    ThirdParagraph("thirdParagraph"),
    Title("title"),
}
