package app.list.category

/**
 * A card that can be raised above its neighbours (while dragged or pressed) and laid flat again.
 */
interface ElevatableCard {
    fun reset()

    fun elevate()
}
