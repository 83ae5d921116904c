// Stand-in for the Hyphenate chat SDK (not served at a usable version): marks a chat screen; no message arrives from outside here, so it has no methods.
package com.hyphenate;

public interface EMMessageListener {
}
