package persistent;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.Links;

/**
 * Stand-in for the Links of kotlinx.collections.immutable's ordered set (as bundled in the Compose
 * runtime), holding the real links: an element's previous and next elements.
 */
final class SetNode {
    private final Links links;

    private SetNode(Links links) {
        this.links = links;
    }

    SetNode() {
        this(new Links());
    }

    SetNode(Object previous) {
        this(new Links(previous));
    }

    SetNode withNext(Object next) {
        return new SetNode(links.withNext(next));
    }

    SetNode withPrevious(Object previous) {
        return new SetNode(links.withPrevious(previous));
    }

    Object getNext() {
        return links.getNext();
    }

    Object getPrevious() {
        return links.getPrevious();
    }

    boolean hasNext() {
        return links.getHasNext();
    }

    boolean hasPrevious() {
        return links.getHasPrevious();
    }
}
