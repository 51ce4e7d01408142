package actions

/** An entry of an action list, handed as a whole to the list's click callback. */
class ActionItem
