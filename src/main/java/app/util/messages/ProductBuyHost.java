package app.util.messages;

/**
 * Dismiss receiver of an ItemSheet. It declares no methods: the sheet's close animation
 * (VisibilityAnimationListener) reads the dialog behind it when the sheet has slid out.
 */
public interface ProductBuyHost {
}
