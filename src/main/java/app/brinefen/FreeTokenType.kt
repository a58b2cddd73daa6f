/*
 * Sealed root type held by each free-token row; declares no members.
 */
package app.brinefen

sealed class FreeTokenType{

}
