package br.com.jalravo.typeform

sealed class Either<out L, out R> {

    data class Left<L>(val a: L) : Either<L, Nothing>()

    data class Right<R>(val b: R) : Either<Nothing, R>()

    /**
     * Type checks only; fold is the way to read the held value.
     */
    val isLeft get() = this is Left<*>
    val isRight get() = this is Right<*>

    /**
     * `fold`er. Calls first function [fnL] if Either instance is instance of [Left<L>]. Else, calls [fnR].
     */
    fun <T> fold(fnL: (L) -> T, fnR: (R) -> T): T =
        when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }

    /**
     * These are instance members, so they need an existing Either to call them.
     */
    fun <L> left(value: L) = Left(value)
    fun <R> right(value: R) = Right(value)

}
