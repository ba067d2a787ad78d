// Stand-in for the Truecaller SDK 2.x (not served by any registry): the profile a Truecaller user
// shares (name, phone number, country code).
package com.truecaller.android.sdk;

public class TrueProfile {

    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String countryCode;
}
