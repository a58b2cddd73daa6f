/*
 * Declares a single stateless instance that is another subtype of FreeTokenType.
 */
package app.brinefen

object BonusOpenState : FreeTokenType()
