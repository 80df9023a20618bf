/*
 * Records one member's presence as an immutable value that Gson can map by field name and
 * kotlinx.serialization can encode. The value holds identity, type, availability, connection path,
 * time, an optional location track and a server-storage flag. Encoding runs from
 * MemberPresenceSerializer.serialize into write, which emits the eight fields as elements 0 to 7.
 * Decoding reads elements in any order, sets one mask bit per element read, and passes the mask to
 * the first constructor, which throws unless all eight bits are set. copy derives a new instance,
 * using a second mask to choose which fields come from the source, and Companion.createDefault,
 * also reached through empty, supplies a fresh starting value.
 */
package app.mission.model;

import com.google.gson.annotations.SerializedName;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.time.Instant;
import java.util.Objects;
import java.util.UUID;


import app.callbacks.HashHelper;
import app.entity.data.HashUtil;
import app.files.InstantSerializer;

import app.text.d1_2;

@Serializable
public final class MemberPresence {
   /**
    * Single shared instance; Java callers reach createDefault and serializer through it.
    */
   public static final MemberPresence.Companion Companion = new MemberPresence.Companion();
   @SerializedName("id")
   private final String id;
   @SerializedName("isStoredOnServer")
   private final boolean isStoredOnServer;
   /**
    * The only field that may be null: neither constructor passes it to d1_2.h, write encodes it as
    * a nullable element, and hashCode maps null to 0.
    */
   @SerializedName("locationTrack")
   private final LocationTrack locationTrack;
   @SerializedName("memberConnectionType")
   private final MemberPresence.MemberConnectionType memberConnectionType;
   @SerializedName("memberState")
   private final MemberPresence.MemberState memberState;
   @SerializedName("memberType")
   private final MemberPresence.MemberType memberType;
   @SerializedName("memberUserName")
   private final String memberUserName;
   @SerializedName("timeStamp")
   private final Instant timeStamp;

   /**
    * Entry point for MemberPresenceSerializer.deserialize, which passes mask with bit i set when
    * element i was read, from 1 for id up to 128 for isStoredOnServer. It makes none of the d1_2.h
    * calls the public constructor makes. Example: a payload missing timeStamp gives mask 255 - 32
    * = 223, so 223 & 255 is not 255 and the missing-field exception is raised with the descriptor.
    */
   public MemberPresence(int mask, String id, String memberUserName, MemberPresence.MemberType memberType, MemberPresence.MemberState memberState, MemberPresence.MemberConnectionType memberConnectionType, @Serializable(with = InstantSerializer.class) Instant timeStamp, LocationTrack locationTrack, boolean isStoredOnServer) {
      // All eight fields must have been decoded.
      if (255 != (mask & 255)) {
         PluginExceptionsKt.throwMissingFieldException(mask, 255, MemberPresence.MemberPresenceSerializer.descriptor);
         // throwMissingFieldException throws, so this line is not reached; it shows Java that the
         // branch ends, which the final fields' definite-assignment rules need.
         throw null;
      }

      this.id = id;
      this.memberUserName = memberUserName;
      this.memberType = memberType;
      this.memberState = memberState;
      this.memberConnectionType = memberConnectionType;
      this.timeStamp = timeStamp;
      this.locationTrack = locationTrack;
      this.isStoredOnServer = isStoredOnServer;
   }

   /**
    * Every argument but locationTrack goes through d1_2.h before the fields are set.
    */
   public MemberPresence(String id, String memberUserName, MemberPresence.MemberType memberType, MemberPresence.MemberState memberState, MemberPresence.MemberConnectionType memberConnectionType, Instant timeStamp, LocationTrack locationTrack, boolean isStoredOnServer) {
      d1_2.h(id, "id");
      d1_2.h(memberUserName, "memberUserName");
      d1_2.h(memberType, "memberType");
      d1_2.h(memberState, "memberState");
      d1_2.h(memberConnectionType, "memberConnectionType");
      d1_2.h(timeStamp, "timeStamp");
      this.id = id;
      this.memberUserName = memberUserName;
      this.memberType = memberType;
      this.memberState = memberState;
      this.memberConnectionType = memberConnectionType;
      this.timeStamp = timeStamp;
      this.locationTrack = locationTrack;
      this.isStoredOnServer = isStoredOnServer;
   }

   /** A new member's starting presence (Companion.createDefault). */
   public static MemberPresence empty() {
      return Companion.createDefault();
   }

   // Each set bit in mask keeps the matching field of presence; the id has no argument and is null when its bit is clear.
   public static MemberPresence copy(MemberPresence presence, String memberUserName, MemberPresence.MemberType memberType, MemberPresence.MemberState memberState, MemberPresence.MemberConnectionType memberConnectionType, Instant timeStamp, LocationTrack locationTrack, boolean isStoredOnServer, int mask) {
      // There is no id parameter, so newId stays null unless bit 1 is set; only that bit supplies
      // an id.
      String newId = null;
      if ((mask & 1) != 0) {
         newId = presence.id;
      }

      // Example: mask 1 | 8 = 9 keeps presence's id and memberState and takes every other field
      // from the arguments; the memberState argument is then ignored.
      String newUserName = memberUserName;
      if ((mask & 2) != 0) {
         newUserName = presence.memberUserName;
      }

      MemberPresence.MemberType newType = memberType;
      if ((mask & 4) != 0) {
         newType = presence.memberType;
      }

      MemberPresence.MemberState newState = memberState;
      if ((mask & 8) != 0) {
         newState = presence.memberState;
      }

      MemberPresence.MemberConnectionType newConnectionType = memberConnectionType;
      if ((mask & 16) != 0) {
         newConnectionType = presence.memberConnectionType;
      }

      Instant newTimeStamp = timeStamp;
      if ((mask & 32) != 0) {
         newTimeStamp = presence.timeStamp;
      }

      LocationTrack newLocationTrack = locationTrack;
      if ((mask & 64) != 0) {
         newLocationTrack = presence.locationTrack;
      }

      boolean newStoredOnServer = isStoredOnServer;
      if ((mask & 128) != 0) {
         newStoredOnServer = presence.isStoredOnServer;
      }

      Objects.requireNonNull(presence);
      d1_2.h(newId, "id");
      d1_2.h(newUserName, "memberUserName");
      d1_2.h(newType, "memberType");
      d1_2.h(newState, "memberState");
      d1_2.h(newConnectionType, "memberConnectionType");
      d1_2.h(newTimeStamp, "timeStamp");
      // Goes through the public constructor, so the result gets the same d1_2.h calls as a
      // directly built instance.
      return new MemberPresence(newId, newUserName, newType, newState, newConnectionType, newTimeStamp, newLocationTrack, newStoredOnServer);
   }

   /**
    * Emits the fields as elements 0 to 7; these indexes must match the addElement order in the
    * serializer's static block and the case labels in deserialize, or fields land in the wrong
    * slots.
    */
   public static final void write(MemberPresence self, CompositeEncoder output, SerialDescriptor serialDesc) {
      d1_2.h(self, "self");
      d1_2.h(output, "output");
      d1_2.h(serialDesc, "serialDesc");
      output.encodeStringElement(serialDesc, 0, self.id);
      output.encodeStringElement(serialDesc, 1, self.memberUserName);
      // A fresh EnumSerializer is built on each call from a serial name string and values(); the
      // same string appears in deserialize and childSerializers and must stay identical in all
      // three places.
      output.encodeSerializableElement(serialDesc, 2, new EnumSerializer("com.esri.responder.architecture.database.entity.mission.MemberPresence.MemberType", MemberPresence.MemberType.values()), self.memberType);
      output.encodeSerializableElement(serialDesc, 3, new EnumSerializer("com.esri.responder.architecture.database.entity.mission.MemberPresence.MemberState", MemberPresence.MemberState.values()), self.memberState);
      output.encodeSerializableElement(serialDesc, 4, new EnumSerializer("com.esri.responder.architecture.database.entity.mission.MemberPresence.MemberConnectionType", MemberPresence.MemberConnectionType.values()), self.memberConnectionType);
      output.encodeSerializableElement(serialDesc, 5, InstantSerializer.INSTANCE, self.timeStamp);
      // Written as a nullable element, so a null locationTrack is encoded instead of rejected.
      output.encodeNullableSerializableElement(serialDesc, 6, LocationTrack.LocationTrackSerializer.INSTANCE, self.locationTrack);
      output.encodeBooleanElement(serialDesc, 7, self.isStoredOnServer);
   }

   public final String getId() {
      return this.id;
   }

   public final LocationTrack getLocationTrack() {
      return this.locationTrack;
   }

   public final MemberPresence.MemberConnectionType getMemberConnectionType() {
      return this.memberConnectionType;
   }

   public final MemberPresence.MemberState getMemberState() {
      return this.memberState;
   }

   public final MemberPresence.MemberType getMemberType() {
      return this.memberType;
   }

   public final String getMemberUserName() {
      return this.memberUserName;
   }

   public final Instant getTimeStamp() {
      return this.timeStamp;
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31; the String and Instant steps go
      // through HashHelper.combine and HashUtil.mixInstantHash, while the enum hashes are added
      // inline.
      int hash = this.id.hashCode() * 31;
      hash = HashHelper.combine(this.memberUserName, hash, 31);
      hash = (this.memberType.hashCode() + hash) * 31;
      hash = (this.memberState.hashCode() + hash) * 31;
      hash = (this.memberConnectionType.hashCode() + hash) * 31;
      hash = HashUtil.mixInstantHash(this.timeStamp, hash, 31);
      // A null locationTrack adds 0 before the last multiply.
      hash = (hash + (this.locationTrack == null ? 0 : this.locationTrack.hashCode())) * 31;
      // The boolean adds 1 or 0 at the end, so two presences that differ only in isStoredOnServer
      // have hashes exactly 1 apart.
      return hash + (this.isStoredOnServer ? 1 : 0);
   }

   public final boolean isStoredOnServer() {
      return this.isStoredOnServer;
   }

   @Override
   public String toString() {
      return "MemberPresence(id=" + this.id + ", memberUserName=" + this.memberUserName + ", memberType=" + this.memberType + ", memberState=" + this.memberState + ", memberConnectionType=" + this.memberConnectionType + ", timeStamp=" + this.timeStamp + ", locationTrack=" + this.locationTrack + ", isStoredOnServer=" + this.isStoredOnServer + ")";
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MemberPresence)) {
         return false;
      } else {
         MemberPresence presence = (MemberPresence)other;
         if (!d1_2.b(this.id, presence.id)) {
            return false;
         } else if (!d1_2.b(this.memberUserName, presence.memberUserName)) {
            return false;
         } else if (this.memberType != presence.memberType) {
            return false;
         } else if (this.memberState != presence.memberState) {
            return false;
         } else if (this.memberConnectionType != presence.memberConnectionType) {
            return false;
         } else if (!d1_2.b(this.timeStamp, presence.timeStamp)) {
            return false;
         } else if (!d1_2.b(this.locationTrack, presence.locationTrack)) {
            return false;
         } else {
            return this.isStoredOnServer == presence.isStoredOnServer;
         }
      }
   }

   /**
    * Constants reach EnumSerializer through values(), so their names and order are part of the
    * serialized form.
    */
   public static enum MemberConnectionType {
      SERVER,
      P2P,
      DISCONNECTED;
   }

   public static enum MemberState {
      AVAILABLE,
      AWAY,
      CONNECTING;
   }

   public static final class Companion {
      /**
       * Builds a starting presence with a random UUID id, an empty user name, type NONE, state
       * CONNECTING, connection DISCONNECTED, the current instant, no location track and not stored
       * on the server; each call draws a new id and time, so two defaults normally differ.
       */
      public final MemberPresence createDefault() {
         String id = UUID.randomUUID().toString();
         d1_2.g(id, "randomUUID().toString()");
         MemberPresence.MemberType type = MemberPresence.MemberType.NONE;
         MemberPresence.MemberState state = MemberPresence.MemberState.CONNECTING;
         MemberPresence.MemberConnectionType connectionType = MemberPresence.MemberConnectionType.DISCONNECTED;
         Instant now = Instant.now();
         d1_2.g(now, "now()");
         return new MemberPresence(id, "", type, state, connectionType, now, null, false);
      }

      /**
       * Every call returns the same INSTANCE, whose descriptor is built once in its static block.
       */
      public final KSerializer<MemberPresence> serializer() {
         return MemberPresence.MemberPresenceSerializer.INSTANCE;
      }
   }

   /**
    * Singleton serializer whose descriptor lists eight elements; their order is the index scheme
    * that write, deserialize and childSerializers all share.
    */
   public static final class MemberPresenceSerializer implements GeneratedSerializer {
       @Override
       public KSerializer<?>[] typeParametersSerializers() {
           return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
       }

      public static final MemberPresence.MemberPresenceSerializer INSTANCE;
      public static final PluginGeneratedSerialDescriptor descriptor;

      static {
         MemberPresence.MemberPresenceSerializer serializer = new MemberPresence.MemberPresenceSerializer();
         INSTANCE = serializer;
         // 8 is the element count; it must match the addElement calls below and the eight bits of
         // the 255 mask.
         PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MemberPresence", serializer, 8);
         // The false argument marks each element as not optional, which is why deserialize expects
         // all eight bits to be set.
         desc.addElement("id", false);
         desc.addElement("memberUserName", false);
         desc.addElement("memberType", false);
         desc.addElement("memberState", false);
         desc.addElement("memberConnectionType", false);
         desc.addElement("timeStamp", false);
         desc.addElement("locationTrack", false);
         desc.addElement("isStoredOnServer", false);
         descriptor = desc;
      }

      @Override
      public Object deserialize(Decoder decoder) {
         d1_2.h(decoder, "decoder");
         PluginGeneratedSerialDescriptor serialDesc = descriptor;
         CompositeDecoder input = decoder.beginStructure(serialDesc);
         input.decodeSequentially();
         boolean reading = true;
         // One bit per decoded field, in declaration order.
         int mask = 0;
         boolean storedOnServer = false;
         Object timeStamp = null;
         Object locationTrack = null;
         Object connectionType = null;
         Object type = null;
         Object state = null;
         String id = null;
         String userName = null;

         while(reading) {
            // Returns the next element's index in whatever order the input holds it, or -1 once
            // the structure is done.
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
               case -1:
                  reading = false;
                  break;
               case 0:
                  id = input.decodeStringElement(serialDesc, 0);
                  mask |= 1;
                  break;
               case 1:
                  userName = input.decodeStringElement(serialDesc, 1);
                  mask |= 2;
                  break;
               case 2:
                  // The value decoded so far is passed back as the previous value; if the key
                  // repeats, the later result is stored and the bit is set again.
                  type = input.decodeSerializableElement(serialDesc, 2, new EnumSerializer("com.esri.responder.architecture.database.entity.mission.MemberPresence.MemberType", MemberPresence.MemberType.values()), type);
                  mask |= 4;
                  break;
               case 3:
                  state = input.decodeSerializableElement(serialDesc, 3, new EnumSerializer("com.esri.responder.architecture.database.entity.mission.MemberPresence.MemberState", MemberPresence.MemberState.values()), state);
                  mask |= 8;
                  break;
               case 4:
                  connectionType = input.decodeSerializableElement(serialDesc, 4, new EnumSerializer("com.esri.responder.architecture.database.entity.mission.MemberPresence.MemberConnectionType", MemberPresence.MemberConnectionType.values()), connectionType);
                  mask |= 16;
                  break;
               case 5:
                  timeStamp = input.decodeSerializableElement(serialDesc, 5, InstantSerializer.INSTANCE, timeStamp);
                  mask |= 32;
                  break;
               case 6:
                  // Unlike the cases above, null is passed as the previous value, and a decoded
                  // null still sets bit 64, so an explicit null counts as present.
                  locationTrack = input.decodeNullableSerializableElement(serialDesc, 6, LocationTrack.LocationTrackSerializer.INSTANCE, null);
                  mask |= 64;
                  break;
               case 7:
                  storedOnServer = input.decodeBooleanElement(serialDesc, 7);
                  mask |= 128;
                  break;
               default:
                  // An index past 7 is reported as an unknown field and ends decoding.
                  throw new UnknownFieldException(index);
            }
         }

         // The structure is closed before construction; missing fields are detected only after
         // this, by the constructor's mask check.
         input.endStructure(serialDesc);
         // Unread elements are still null or false here, which does not matter because the
         // constructor rejects any mask short of 255.
         return new MemberPresence(mask, id, userName, (MemberPresence.MemberType)type, (MemberPresence.MemberState)state, (MemberPresence.MemberConnectionType)connectionType, (Instant)timeStamp, (LocationTrack)locationTrack, storedOnServer);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         MemberPresence presence = (MemberPresence)value;
         d1_2.h(encoder, "encoder");
         d1_2.h(presence, "value");
         PluginGeneratedSerialDescriptor serialDesc = descriptor;
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         // Field encoding is left to write; this method only opens and closes the structure around
         // it.
         MemberPresence.write(presence, output, serialDesc);
         output.endStructure(serialDesc);
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

            public void b() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Entries follow element order 0 to 7; the one StringSerializer serves both id and
         // memberUserName, and only locationTrack is wrapped as nullable.
         KSerializer stringSerializer = StringSerializer.INSTANCE;
         return new KSerializer[]{stringSerializer, stringSerializer, new EnumSerializer("com.esri.responder.architecture.database.entity.mission.MemberPresence.MemberType", MemberPresence.MemberType.values()), new EnumSerializer("com.esri.responder.architecture.database.entity.mission.MemberPresence.MemberState", MemberPresence.MemberState.values()), new EnumSerializer("com.esri.responder.architecture.database.entity.mission.MemberPresence.MemberConnectionType", MemberPresence.MemberConnectionType.values()), InstantSerializer.INSTANCE, BuiltinSerializersKt.getNullable(LocationTrack.LocationTrackSerializer.INSTANCE), BooleanSerializer.INSTANCE};
      }
   }

   /**
    * NONE is the type createDefault assigns.
    */
   public static enum MemberType {
      RESPONDER,
      MANAGER,
      BOTH,
      NONE;
   }
}
