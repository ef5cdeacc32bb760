// Stand-in for LinkedME's ReferralInfo (com.microquation.linkedme.android.referral): the referral data a
// Storage holds; nothing reads its content.
package com.microquation.linkedme.android.referral;

public class ReferralInfo {
}
