/*
 * Turns a list into an Observable of consecutive sub-lists. The batch size is 1 for up to 100
 * items, 10 above 100, 50 above 500 and 100 above 1000.
 */
package app.model

import io.reactivex.Observable

class PairsBatcher : (List<*>) -> Observable<List<Any?>> {
    override fun invoke(pairsList: List<*>): Observable<List<Any?>> {
        // larger lists are emitted in larger batches
        var bufferSize: Int
        val size = pairsList.size
        if (size > 1000) {
            bufferSize = 100
        } else if (size > 500) {
            bufferSize = 50
        } else if (size > 100) {
            bufferSize = 10
        } else {
            bufferSize = 1
        }

        // Equal count and skip give non-overlapping batches: 250 items at size 10 become 25 lists,
        // and 1001 items at size 100 become ten full lists and one list of a single item.
        return Observable.fromIterable(pairsList).buffer(bufferSize, bufferSize)
    }
}
