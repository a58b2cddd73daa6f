/*
 * Declares a single stateless instance that is one subtype of FreeTokenType.
 */
package app.brinefen

object BonusClosedState : FreeTokenType()
