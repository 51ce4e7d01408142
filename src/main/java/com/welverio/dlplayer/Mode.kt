package com.welverio.dlplayer

/**
 * Direction in which a dotLottie animation plays: forwards, backwards, or back and forth
 * (BOUNCE starts forwards, REVERSE_BOUNCE starts backwards).
 */
enum class Mode {
    FORWARD,
    REVERSE,
    BOUNCE,
    REVERSE_BOUNCE
}
