/*
 * Declares reading the current identity, registering listeners and fetching the identity
 * asynchronously.
 */
package app.identity;

import tasks.AsyncResult;

public interface IdentityProvider {

    public String getCurrentIdentity();

    public interface IdentityListener {

    }

    public void addListener(IdentityListener listener);

    public AsyncResult<String> fetchIdentity();

}
