package paging;

import event.EventSubscriber;

/** A case list that reloads from its first page when the PageEvent it subscribed to is reset. */
public interface PagingListener extends EventSubscriber {
}
