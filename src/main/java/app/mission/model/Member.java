/*
 * Holds a member's four name strings as an immutable value that Gson maps to and from JSON and
 * Android carries between components in a Parcel. The constructor hands each argument to d1_2.h
 * before storing it, and equals and hashCode both cover all four fields, so the class works as a
 * value type in sets and maps. writeToParcel and MemberCreator.createFromParcel must keep one
 * order, userName, firstName, lastName, fullName, because a Parcel holds bare strings with no
 * keys.
 */
package app.mission.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.callbacks.HashHelper;

import app.text.d1_2;

public final class Member implements Parcelable {
   /**
    * Android finds this public static CREATOR field by name when it rebuilds a Member from a
    * Parcel.
    */
   public static final Parcelable.Creator<Member> CREATOR = new Member.MemberCreator();
   @SerializedName("firstName")
   private final String firstName;
   @SerializedName("fullName")
   private final String fullName;
   @SerializedName("lastName")
   private final String lastName;
   /**
    * When Gson reads JSON it accepts either key, userName or username; when it writes, it uses
    * userName.
    */
   @SerializedName(
      alternate = {"username"},
      value = "userName"
   )
   private final String userName;

   public Member(String userName, String firstName, String lastName, String fullName) {
      d1_2.h(userName, "userName");
      d1_2.h(firstName, "firstName");
      d1_2.h(lastName, "lastName");
      d1_2.h(fullName, "fullName");
      this.userName = userName;
      this.firstName = firstName;
      this.lastName = lastName;
      this.fullName = fullName;
   }

   public final String getFirstName() {
      return this.firstName;
   }

   public final String getFullName() {
      return this.fullName;
   }

   public final String getLastName() {
      return this.lastName;
   }

   public final String getUserName() {
      return this.userName;
   }

   @Override
   public int hashCode() {
      // The hash starts from userName times 31, folds in firstName and lastName through
      // HashHelper.combine with prime 31, then adds fullName's hash last without another multiply.
      int hash = this.userName.hashCode() * 31;
      hash = HashHelper.combine(this.firstName, hash, 31);
      hash = HashHelper.combine(this.lastName, hash, 31);
      return this.fullName.hashCode() + hash;
   }

   @Override
   public String toString() {
      return "Member(userName=" + this.userName + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", fullName=" + this.fullName + ")";
   }

   @Override
   public int describeContents() {
      // Zero flags no file descriptors among the parcel's contents.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Member)) {
         return false;
      } else {
         Member member = (Member)other;
         if (!d1_2.b(this.userName, member.userName)) {
            return false;
         } else if (!d1_2.b(this.firstName, member.firstName)) {
            return false;
         } else if (!d1_2.b(this.lastName, member.lastName)) {
            return false;
         } else {
            return d1_2.b(this.fullName, member.fullName);
         }
      }
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      d1_2.h(out, "out");
      // This write order is the read order in createFromParcel; swapping two lines would swap
      // those names on the receiving side.
      out.writeString(this.userName);
      out.writeString(this.firstName);
      out.writeString(this.lastName);
      out.writeString(this.fullName);
   }

   public static final class MemberCreator implements Parcelable.Creator<Member> {
      @Override
      public Member createFromParcel(Parcel parcel) {
         d1_2.h(parcel, "parcel");
         String userName = parcel.readString();
         String firstName = parcel.readString();
         String lastName = parcel.readString();
         // The fourth readString call, inside the argument list, yields fullName.
         return new Member(userName, firstName, lastName, parcel.readString());
      }

      @Override
      public Member[] newArray(int size) {
         return new Member[size];
      }
   }
}
