package permissions;

import permissions.dispatcher.GrantableRequest;

/** Stand-in for permissions.dispatcher.GrantableRequest under a renamed name. */
public interface PermissionRationale extends GrantableRequest {
}
