// Stand-in for the SIP core library's Reason (org.linphone.core): why a call is declined. Not the library's code.
package org.linphone.core;

public enum Reason { None, Declined }
