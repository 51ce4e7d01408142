package io.intercom.android.sdk.m5.conversation.ui.components.row

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.m5.conversation.states.CurrentlyTypingState
import io.intercom.android.sdk.m5.conversation.states.TypingIndicatorType
import io.intercom.android.sdk.models.Avatar

/**
 * Holds the typing-indicator previews as single shared lambda instances, so each lambda is built
 * once for the object rather than on every composition. Each integer key passed to
 * composableLambdaInstance must stay distinct and unchanged, because the runtime uses it to tell
 * the lambdas apart. The false argument creates them untracked, so the runtime does not watch them
 * for changes. lambda-2 and lambda-4 read lambda-1 and lambda-3 only when they are composed, not
 * when the object starts, so the order of the properties does not matter. Because they are vars,
 * reassigning lambda-1 or lambda-3 also changes what lambda-2 or lambda-4 draws. lambda-3 passes
 * an extra positional false to CurrentlyTypingState, which lambda-1 leaves at its default.
 */
internal object `ComposableSingletons$TypingIndicatorKt` {
    /**
     * lambda-1: two admin typing indicators stacked in a column, the first with a non-bot avatar
     * and the second with a bot avatar.
     */
    internal var `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        -800155812,
        false,
        @Composable {
            // Column with 16dp vertical spacing, centered vertically and aligned to the start.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // TypingIndicator with CurrentlyTypingState for a non-bot admin avatar.
                TypingIndicator(
                    currentlyTypingState = CurrentlyTypingState(
                        AvatarWrapper(
                            Avatar.create("", "SK"),
                            false
                        ),
                        typingIndicatorType = TypingIndicatorType.ADMIN
                    )
                )

                // TypingIndicator with CurrentlyTypingState for bot avatar.
                TypingIndicator(
                    currentlyTypingState = CurrentlyTypingState(
                        AvatarWrapper(
                            Avatar.create("", "SK"),
                            true
                        ),
                        typingIndicatorType = TypingIndicatorType.ADMIN
                    )
                )
            }
        }
    ) as @Composable () -> Unit

    /**
     * lambda-2: wraps the content of lambda-1 inside a Surface component.
     */
    internal var `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        10286785,
        false,
        @Composable {
            // Surface with default parameters.
            Surface(content = `lambda-1`)
        }
    ) as @Composable () -> Unit

    /**
     * lambda-3: a single admin typing indicator with a bot avatar.
     */
    internal var `lambda-3`: @Composable () -> Unit = composableLambdaInstance(
        -946532027,
        false,
        @Composable {
            // TypingIndicator with CurrentlyTypingState for bot avatar.
            TypingIndicator(
                currentlyTypingState = CurrentlyTypingState(
                    AvatarWrapper(
                        Avatar.create("", "SK"),
                        true
                    ),
                    false,
                    typingIndicatorType = TypingIndicatorType.ADMIN
                )
            )
        }
    ) as @Composable () -> Unit

    /**
     * lambda-4: wraps the content of lambda-3 inside a Surface component.
     */
    internal var `lambda-4`: @Composable () -> Unit = composableLambdaInstance(
        1884921344,
        false,
        @Composable {
            // Surface with default parameters.
            Surface(content = `lambda-3`)
        }
    ) as @Composable () -> Unit
}
