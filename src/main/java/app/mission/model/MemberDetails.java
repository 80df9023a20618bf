/*
 * Bundles a member's email, call sign, phone number, biography, qualification set and role into an
 * immutable value whose equals and hashCode cover all six fields. Only memberRole goes through
 * d1_2.h in the constructor; the four strings may be null, and hashCode maps a null string to 0.
 * The qualifications set is kept as the same reference the caller passed in.
 */
package app.mission.model;

import java.util.Set;

import app.mission.MemberRole;

import app.text.d1_2;

public final class MemberDetails {
   public final String callSign;
   public final String email;
   public final MemberRole memberRole;
   public final String phoneNumber;
   /**
    * Stored and returned as passed in, so later changes the caller makes to the set show up here
    * and change hashCode and equals.
    */
   public final Set<String> qualifications;
   public final String userBio;

   public MemberDetails(String email, String callSign, String phoneNumber, String userBio, Set<String> qualifications, MemberRole memberRole) {
      d1_2.h(memberRole, "memberRole");
      this.email = email;
      this.callSign = callSign;
      this.phoneNumber = phoneNumber;
      this.userBio = userBio;
      this.qualifications = qualifications;
      this.memberRole = memberRole;
   }

   public final String getCallSign() {
      return this.callSign;
   }

   public final String getEmail() {
      return this.email;
   }

   public final MemberRole getMemberRole() {
      return this.memberRole;
   }

   public final String getPhoneNumber() {
      return this.phoneNumber;
   }

   public final Set<String> getQualifications() {
      return this.qualifications;
   }

   public final String getUserBio() {
      return this.userBio;
   }

   @Override
   public int hashCode() {
      String value = this.email;
      // userBioHash starts at 0, so a null userBio needs no else branch, unlike the three fields
      // above.
      int userBioHash = 0;
      int emailHash;
      if (value == null) {
         emailHash = 0;
      } else {
         emailHash = value.hashCode();
      }

      value = this.callSign;
      int callSignHash;
      if (value == null) {
         callSignHash = 0;
      } else {
         callSignHash = value.hashCode();
      }

      value = this.phoneNumber;
      int phoneNumberHash;
      if (value == null) {
         phoneNumberHash = 0;
      } else {
         phoneNumberHash = value.hashCode();
      }

      value = this.userBio;
      if (value != null) {
         userBioHash = value.hashCode();
      }

      // A 31-based fold of the four string hashes. Example: with all four strings null, hash is 0;
      // HashCombiner.combine then returns 31 * (0 + qualifications.hashCode()), which is 0 for an
      // empty set, leaving only memberRole.hashCode().
      int hash = (((emailHash * 31 + callSignHash) * 31 + phoneNumberHash) * 31 + userBioHash) * 31;
      return this.memberRole.hashCode() + HashCombiner.combine(this.qualifications, hash, 31);
   }

   @Override
   public String toString() {
      return "MemberDetails(email=" + this.email + ", callSign=" + this.callSign + ", phoneNumber=" + this.phoneNumber + ", userBio=" + this.userBio + ", qualifications=" + this.qualifications + ", memberRole=" + this.memberRole + ")";
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MemberDetails)) {
         return false;
      } else {
         MemberDetails details = (MemberDetails)other;
         // The strings and the set go through d1_2.b in the same order hashCode folds them, with
         // memberRole checked last.
         if (!d1_2.b(this.email, details.email)) {
            return false;
         } else if (!d1_2.b(this.callSign, details.callSign)) {
            return false;
         } else if (!d1_2.b(this.phoneNumber, details.phoneNumber)) {
            return false;
         } else if (!d1_2.b(this.userBio, details.userBio)) {
            return false;
         } else if (!d1_2.b(this.qualifications, details.qualifications)) {
            return false;
         } else {
            return this.memberRole == details.memberRole;
         }
      }
   }
}
