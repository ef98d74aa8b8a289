/*
 * Callbacks that PrivacyPolicyDialog fires for its two buttons and its two agreement links.
 */
package com.melnetec.superclean.customview;

public interface PrivacyPolicyListener {

    void onDisagree();

    void onAgree();

    void onUserAgreement();

    void onPrivacyPolicy();
}
