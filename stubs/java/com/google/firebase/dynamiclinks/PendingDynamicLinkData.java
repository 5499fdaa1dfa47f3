// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData, not the real one: the type of the result
// that the FirebaseDynamicLinks stand-in never produces (it finds no link).
package com.google.firebase.dynamiclinks;

public class PendingDynamicLinkData {
}
