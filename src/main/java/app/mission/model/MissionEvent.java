/*
 * Defines a closed family of mission change events and the kotlinx serializers that turn each one
 * into a structured record and back. Each subclass has a nested serializer singleton whose static
 * descriptor lists its fields in index order. serialize opens a structure and hands off to the
 * subclass's static writeSelf, which first calls the base writeSelf and then writes each field by
 * index. deserialize loops over the indices the decoder reports, sets one bit per field in a seen
 * mask, and passes that mask to a field constructor that enforces the required fields. The base
 * type is serialized polymorphically through a lazily built sealed-class serializer, which
 * AggregateEvent also uses for its nested events, and every field's Gson SerializedName string
 * matches its descriptor element name.
 */
package app.mission.model;

import com.google.gson.annotations.SerializedName;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.Collection;


import app.mission2.MissionInfo;
import app.text.d1_2;

/**
 * Abstract root of the hierarchy. It holds no data, so every encoded field lives in a subclass.
 * Its polymorphic serializer is reached through Companion.serializer, which unwraps
 * serializerLazy2.
 */
@Serializable
public abstract class MissionEvent
{
	/**
	 * Gives callers the polymorphic serializer as MissionEvent.Companion.serializer().
	 */
	public static final Companion Companion = new Companion();
	/**
	 * Built lazily by MissionEventSerializerProvider. In PUBLICATION mode several threads may run
	 * the provider at once on first access, and only the first result is kept, so the provider
	 * must do nothing beyond building and returning the serializer. The value is typed
	 * KSerializer<Object> because invoke returns Object, and Companion.serializer casts it back.
	 */
	public static final Lazy<KSerializer<Object>> serializerLazy2 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MissionEventSerializerProvider.INSTANCE);

	/**
	 * Called by the subclasses' public constructors, which bypass the seen-mask check that the
	 * serialization constructors perform.
	 */
	public MissionEvent() {}

	// Called by the generated serializers; seen holds one bit per decoded field.
	public MissionEvent(int seen, SerializationConstructorMarker marker) {}

	/**
	 * Called first by every subclass writeSelf. The base class has no fields, so apart from the
	 * d1_2.h calls it encodes nothing, and each subclass's own elements start at index 0.
	 */
	public static final void writeSelf(MissionEvent self, CompositeEncoder output, SerialDescriptor serialDesc)
	{
		d1_2.h(self, "self");
		d1_2.h(output, "output");
		d1_2.h(serialDesc, "serialDesc");
	}

	public static final class Companion
	{
		/**
		 * The double cast through the raw KSerializer type lets the Object-typed lazy value be
		 * returned as KSerializer<MissionEvent>. Generic casts are unchecked, so nothing is tested
		 * at run time.
		 */
		public final KSerializer<MissionEvent> serializer() { return (KSerializer<MissionEvent>) (KSerializer) serializerLazy2.getValue(); }
	}

	/**
	 * Groups several events into one. Its events are written with the polymorphic base serializer,
	 * so each nested element is encoded with its concrete subtype recorded, and an AggregateEvent
	 * may itself contain further AggregateEvents.
	 */
	@Serializable
	public static final class AggregateEvent extends MissionEvent
	{
		/**
		 * Exposes serializer(), which returns the AggregateEventSerializer singleton rather than a
		 * new object.
		 */
		public static final Companion Companion = new Companion();

		/**
		 * The Gson key matches the descriptor element name added in the serializer's static block,
		 * so Gson and kotlinx read and write the same key for this field.
		 */
		@SerializedName("events")
		private final Collection<MissionEvent> events;

		/**
		 * Field constructor called by deserialize, where bit 0 of seen stands for events. For
		 * example, a record with no events key leaves seen at 0, and 0 & 1 = 0 fails the test
		 * below.
		 */
		public AggregateEvent(int seen, Collection events)
		{
			super(seen, null);
			// When bit 0 is clear, throwMissingFieldException gets the mask and descriptor. The throw null after it
			// raises NullPointerException if that call ever returns, so an object with a missing
			// field is never built.
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, AggregateEventSerializer.descriptor);
				throw null;
			}
			this.events = events;
		}

		/**
		 * Constructor for code that creates events, with no seen check. It accepts Collection<?
		 * extends MissionEvent> so that a collection of a single subtype can be passed, and it
		 * stores that same collection reference without copying it.
		 */
		public AggregateEvent(Collection<? extends MissionEvent> events)
		{
			super();
			this.events = (Collection<MissionEvent>) events;
		}

		/**
		 * Writes element 0 after the base step. A new ArrayListSerializer around the polymorphic
		 * base serializer is built on every call, and it must wrap the same element serializer as
		 * childSerializers and deserialize, since all three describe element 0.
		 */
		public static final void writeSelf(AggregateEvent self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(MissionEvent.Companion.serializer()), self.events);
		}

		/**
		 * Returns the stored reference itself, not a copy.
		 */
		public final Collection<MissionEvent> getEvents() { return events; }

		public static final class Companion
		{
			public final KSerializer<AggregateEvent> serializer() { return AggregateEventSerializer.INSTANCE; }
		}

		/**
		 * Serializer for AggregateEvent. The library takes the field names and count from its
		 * descriptor and the per-field serializers from childSerializers, so both must describe
		 * element 0 as the events list.
		 */
		public static final class AggregateEventSerializer implements GeneratedSerializer
		{
		    /**
		     * AggregateEvent has no type parameters, so the library default is returned, an empty
		     * array.
		     */
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			/**
			 * Declared before the static block, so it is already assigned when the descriptor
			 * constructor receives INSTANCE. With this field placed below that block, the
			 * descriptor would get null.
			 */
			public static final AggregateEventSerializer INSTANCE = new AggregateEventSerializer();
			/**
			 * Assigned once in the static block. AggregateEvent's seen constructor also reads it
			 * when it reports missing fields.
			 */
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * Calls MissionEvent.Companion.serializer(), which builds the sealed serializer the
			 * first time any caller reaches it.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { new ArrayListSerializer(MissionEvent.Companion.serializer()) }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			/**
			 * Reads one AggregateEvent structure. The loop takes indices in whatever order the
			 * decoder reports them, and it builds the object only after the structure has ended.
			 */
			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// Stays null if index 0 never arrives. In that case seen also stays 0, so the
				// constructor throws and null is never stored as events.
				Object events = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					// Q yields the next field index, or -1 when no fields remain. Any index other
					// than 0 falls to the default branch and throws UnknownFieldException.
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// previousValue is the collection from an earlier visit to index 0, or
							// null on the first visit.
							events = inputSn.decodeSerializableElement(desc, 0, new ArrayListSerializer(MissionEvent.Companion.serializer()),events);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				// endStructure comes before construction, so the structure is finished even when
				// the constructor then reports a missing field.
				inputSn.endStructure(desc);
				return new AggregateEvent(seen, (Collection<MissionEvent>) events);
			}

			/**
			 * The raw value is cast before beginStructure, so an object of another type fails with
			 * ClassCastException before anything is written.
			 */
			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final AggregateEvent value = (AggregateEvent)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				// Every element write happens between beginStructure and endStructure, on the same
				// descriptor that writeSelf receives.
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.AggregateEvent.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// The element count of 1 must equal the number of addElement calls. Each element's
				// index is its position in call order, so events is index 0.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.AggregateEvent", INSTANCE, 1);
				// false marks the element as required, which is why the seen constructor demands
				// bit 0.
				generated.addElement("events", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Carries no fields. The one INSTANCE is what both providers hand to ObjectSerializer, so decoding always
	 * yields this same object.
	 */
	@Serializable
	public static final class MapUpdated extends MissionEvent
	{
		/**
		 * The class keeps the implicit public constructor, so new MapUpdated() makes a separate
		 * object. Without an equals override, such an object is equal to INSTANCE only by
		 * identity, so compare against INSTANCE itself.
		 */
		public static final MapUpdated INSTANCE = new MapUpdated();
		/**
		 * Read through getValue on each serializer() call. The provider behind it wraps INSTANCE
		 * in a ObjectSerializer.
		 */
		public static final Lazy<KSerializer<Object>> serializerLazy3 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MapUpdatedSerializerProvider.serializerLazy);

		/**
		 * Unlike the other subclasses, this is an instance method rather than a companion method,
		 * so a caller needs an object, for example INSTANCE.serializer(). The cast through raw
		 * KSerializer is unchecked.
		 */
		public final KSerializer<MapUpdated> serializer() { return (KSerializer<MapUpdated>) (KSerializer) serializerLazy3.getValue(); }
	}

	/**
	 * Names an added material by its title. The one required string is element 0, so both the seen
	 * bit and the required mask are 1.
	 */
	@Serializable
	public static final class MaterialAdded extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("title")
		private final String title;

		/**
		 * A record with no keys reaches here with seen 0 and fails the mask test. A record with a
		 * key that the descriptor does not list never gets here, because deserialize throws
		 * UnknownFieldException first.
		 */
		public MaterialAdded(int seen, String title)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, MaterialAddedSerializer.descriptor);
				throw null;
			}
			this.title = title;
		}

		/**
		 * Constructor for code that creates the event. title is passed to d1_2.h before it is
		 * stored.
		 */
		public MaterialAdded(String title)
		{
			super();
			d1_2.h(title, "title");
			this.title = title;
		}

		/**
		 * title is written with encodeStringElement, the counterpart of decodeStringElement in
		 * deserialize. Changing either to a nullable form also means changing the other and
		 * childSerializers.
		 */
		public static final void writeSelf(MaterialAdded self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			output.encodeStringElement(serialDesc, 0, self.title);
		}

		public final String getTitle() { return title; }

		public static final class Companion
		{
			public final KSerializer<MaterialAdded> serializer() { return MaterialAddedSerializer.INSTANCE; }
		}

		/**
		 * Same layout as the other single-string serializers: one required element, title, at
		 * index 0.
		 */
		public static final class MaterialAddedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final MaterialAddedSerializer INSTANCE = new MaterialAddedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * StringSerializer.INSTANCE at position 0 matches the string calls used for index 0 in
			 * writeSelf and deserialize.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// Null until index 0 is decoded. If that index never arrives, the mask check stops
				// a null title from being stored.
				String title = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// Sets bit 0 right after the read, so a complete record ends the loop
							// with seen equal to 1.
							title = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				// The structure ends before MaterialAdded is built, as in every serializer here.
				inputSn.endStructure(desc);
				return new MaterialAdded(seen, title);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final MaterialAdded value = (MaterialAdded)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				// writeSelf runs between the structure calls and writes the single title element.
				MissionEvent.MaterialAdded.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// This serial name is what the sealed serializer records for this subtype, so
				// changing it breaks reading of records that were written with the old name.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.MaterialAdded", INSTANCE, 1);
				generated.addElement("title", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Mirror of MaterialAdded with its own serial name. The two have the same field layout, so
	 * under the base serializer only the serial name tells them apart.
	 */
	@Serializable
	public static final class MaterialRemoved extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("title")
		private final String title;

		/**
		 * Same mask rule as MaterialAdded: bit 0 of seen must be set, so seen 1 passes and seen 0
		 * throws.
		 */
		public MaterialRemoved(int seen, String title)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, MaterialRemovedSerializer.descriptor);
				throw null;
			}
			this.title = title;
		}

		/**
		 * title is passed to d1_2.h, then stored.
		 */
		public MaterialRemoved(String title)
		{
			super();
			d1_2.h(title, "title");
			this.title = title;
		}

		public static final void writeSelf(MaterialRemoved self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// The only element, written at index 0 after the base step.
			output.encodeStringElement(serialDesc, 0, self.title);
		}

		public final String getTitle() { return title; }

		public static final class Companion
		{
			public final KSerializer<MaterialRemoved> serializer() { return MaterialRemovedSerializer.INSTANCE; }
		}

		public static final class MaterialRemovedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final MaterialRemovedSerializer INSTANCE = new MaterialRemovedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * One StringSerializer entry, for index 0.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				String title = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// Pairs with the encodeStringElement call at index 0 in writeSelf.
							title = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// seen is 1 here for a complete record, and 0 when title was missing, in which
				// case the constructor throws.
				return new MaterialRemoved(seen, title);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final MaterialRemoved value = (MaterialRemoved)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.MaterialRemoved.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// A descriptor with one required element. Its serial name must stay different from
				// MaterialAdded's, or the sealed serializer cannot tell the two apart.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.MaterialRemoved", INSTANCE, 1);
				generated.addElement("title", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Holds member names as a collection, encoded through ArrayListSerializer wrapping StringSerializer.INSTANCE.
	 */
	@Serializable
	public static final class MembersAdded extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		/**
		 * Gson key memberNames, the same string used for descriptor element 0.
		 */
		@SerializedName("memberNames")
		private final Collection<String> memberNames;

		/**
		 * The Collection parameter is raw because deserialize passes whatever ArrayListSerializer
		 * produced, and the constructor stores it without converting it.
		 */
		public MembersAdded(int seen, Collection memberNames)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, MembersAddedSerializer.descriptor);
				throw null;
			}
			this.memberNames = memberNames;
		}

		/**
		 * Stores the collection reference as given. There is no explicit super() call, so Java
		 * inserts MissionEvent's no-argument constructor, the same one the other public
		 * constructors call.
		 */
		public MembersAdded(Collection<String> memberNames)
		{
			this.memberNames = memberNames;
		}

		public static final void writeSelf(MembersAdded self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// This collection serializer must match the ones in e() and c. All three wrap StringSerializer.INSTANCE.
			output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), self.memberNames);
		}

		public final Collection<String> getMemberNames() { return memberNames; }

		public static final class Companion
		{
			public final KSerializer<MembersAdded> serializer() { return MembersAddedSerializer.INSTANCE; }
		}

		public static final class MembersAddedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			/**
			 * Singleton referenced by MembersAdded.Companion.serializer and by the sealed
			 * serializer's table.
			 */
			public static final MembersAddedSerializer INSTANCE = new MembersAddedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { new ArrayListSerializer(StringSerializer.INSTANCE) }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// Typed Object because decodeSerializableElement returns Object. The list is cast
				// only when the event is built.
				Object memberNames = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// previousValue is memberNames from an earlier visit to index 0, or
							// null on the first visit.
							memberNames = inputSn.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), memberNames);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// Unchecked cast. The element type comes from StringSerializer.INSTANCE at index 0.
				return new MembersAdded(seen, (Collection<String>) memberNames);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final MembersAdded value = (MembersAdded)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				// writeSelf builds its own ArrayListSerializer, separate from the ones used in
				// childSerializers and deserialize.
				MissionEvent.MembersAdded.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// The element count of 1 matches the single addElement call. memberNames is
				// required, so the constructor checks bit 0.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.MembersAdded", INSTANCE, 1);
				generated.addElement("memberNames", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Same shape as MembersAdded with a separate serial name. Under the base serializer, only the
	 * descriptor name tells the two apart.
	 */
	@Serializable
	public static final class MembersRemoved extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("memberNames")
		private final Collection<String> memberNames;

		/**
		 * Example: seen 0 means memberNames never appeared. Then 0 & 1 = 0, and
		 * throwMissingFieldException receives mask 1 and the descriptor, from which it names the
		 * missing field.
		 */
		public MembersRemoved(int seen, Collection memberNames)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, MembersRemovedSerializer.descriptor);
				throw null;
			}
			this.memberNames = memberNames;
		}

		/**
		 * As in MembersAdded, the implicit super() runs and the collection is stored without a
		 * copy.
		 */
		public MembersRemoved(Collection<String> memberNames)
		{
			this.memberNames = memberNames;
		}

		public static final void writeSelf(MembersRemoved self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// The ArrayListSerializer here must wrap the same element serializer as
			// childSerializers and deserialize.
			output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), self.memberNames);
		}

		public final Collection<String> getMemberNames() { return memberNames; }

		public static final class Companion
		{
			public final KSerializer<MembersRemoved> serializer() { return MembersRemovedSerializer.INSTANCE; }
		}

		public static final class MembersRemovedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final MembersRemovedSerializer INSTANCE = new MembersRemovedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * The single entry describes element 0 as a list of strings.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { new ArrayListSerializer(StringSerializer.INSTANCE) }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// Null until index 0 arrives. A missing key leaves it null and bit 0 clear.
				Object memberNames = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							memberNames = inputSn.decodeSerializableElement(desc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), memberNames);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// Unchecked cast. The elements are Strings because StringSerializer.INSTANCE
				// decoded each one.
				return new MembersRemoved(seen, (Collection<String>) memberNames);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final MembersRemoved value = (MembersRemoved)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.MembersRemoved.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// One required element, memberNames, at index 0.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.MembersRemoved", INSTANCE, 1);
				generated.addElement("memberNames", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Carries a new mission description. There is no getter, so the value leaves the object only
	 * when writeSelf encodes it or when reflection, such as Gson's, reads the field.
	 */
	@Serializable
	public static final class MissionDescriptionUpdated extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("description")
		private final String description;

		/**
		 * One required field, so the mask is 1. A record whose only key is description yields seen
		 * 1 and passes.
		 */
		public MissionDescriptionUpdated(int seen, String description)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, MissionDescriptionUpdatedSerializer.descriptor);
				throw null;
			}
			this.description = description;
		}

		/**
		 * description is passed to d1_2.h before it is stored.
		 */
		public MissionDescriptionUpdated(String description)
		{
			super();
			d1_2.h(description, "description");
			this.description = description;
		}

		public static final void writeSelf(MissionDescriptionUpdated self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// Written at index 0 as a plain string. The descriptor marks it required, so it is
			// always written.
			output.encodeStringElement(serialDesc, 0, self.description);
		}

		public static final class Companion
		{
			public final KSerializer<MissionDescriptionUpdated> serializer() { return MissionDescriptionUpdatedSerializer.INSTANCE; }
		}

		public static final class MissionDescriptionUpdatedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final MissionDescriptionUpdatedSerializer INSTANCE = new MissionDescriptionUpdatedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * StringSerializer for index 0, matching the string calls in writeSelf and
			 * deserialize.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				String description = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// Sets bit 0 once description has been read.
							description = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// The constructor, not this loop, decides whether a missing description is an
				// error.
				return new MissionDescriptionUpdated(seen, description);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final MissionDescriptionUpdated value = (MissionDescriptionUpdated)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.MissionDescriptionUpdated.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// Serial name and single required element used by the sealed serializer to
				// identify this subtype.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.MissionDescriptionUpdated", INSTANCE, 1);
				generated.addElement("description", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Records a new status from MissionInfo.MissionStatus. The enum is serialized through an
	 * EnumSerializer that is built inline each time it is needed.
	 */
	@Serializable
	public static final class MissionStatusUpdated extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("status")
		private final MissionInfo.MissionStatus status;

		/**
		 * deserialize casts the decoded Object to MissionInfo.MissionStatus before calling here.
		 * Bit 0 must be set.
		 */
		public MissionStatusUpdated(int seen, MissionInfo.MissionStatus status)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, MissionStatusUpdatedSerializer.descriptor);
				throw null;
			}
			this.status = status;
		}

		/**
		 * Stores status as given, after the implicit super() call.
		 */
		public MissionStatusUpdated(MissionInfo.MissionStatus status)
		{
			this.status = status;
		}

		public static final void writeSelf(MissionStatusUpdated self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// A new EnumSerializer is built on every write. Its name string and value array must stay
			// identical to the ones in e() and c, or written and read forms diverge.
			output.encodeSerializableElement(serialDesc, 0, new EnumSerializer<MissionInfo.MissionStatus>("com.esri.responder.architecture.network.arcgis.entity.MissionInfo.Status", MissionInfo.MissionStatus.values()), self.status);
		}

		/**
		 * Returns the stored enum constant.
		 */
		public final MissionInfo.MissionStatus getStatus() { return status; }

		public static final class Companion
		{
			public final KSerializer<MissionStatusUpdated> serializer() { return MissionStatusUpdatedSerializer.INSTANCE; }
		}

		public static final class MissionStatusUpdatedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final MissionStatusUpdatedSerializer INSTANCE = new MissionStatusUpdatedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * Builds another EnumSerializer with the same name string and constant list.
			 * Reordering the constants of MissionStatus changes the ordinals that index-based
			 * formats write, so records written before the change would decode to other constants.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { new EnumSerializer<MissionInfo.MissionStatus>("com.esri.responder.architecture.network.arcgis.entity.MissionInfo.Status", MissionInfo.MissionStatus.values()) }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// Object because decodeSerializableElement returns Object. It is cast to the enum
				// when the event is built.
				Object status = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// values() returns a new array on each call, so each decode of this
							// element allocates a new array and a new EnumSerializer.
							status = inputSn.decodeSerializableElement(desc, 0, new EnumSerializer<MissionInfo.MissionStatus>("com.esri.responder.architecture.network.arcgis.entity.MissionInfo.Status", MissionInfo.MissionStatus.values()), status);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// The cast to MissionStatus succeeds for any value the EnumSerializer produced,
				// and null only reaches the constructor when bit 0 is clear, which makes it throw.
				return new MissionStatusUpdated(seen, (MissionInfo.MissionStatus)status);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final MissionStatusUpdated value = (MissionStatusUpdated)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.MissionStatusUpdated.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// One required element, status, at index 0.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.MissionStatusUpdated", INSTANCE, 1);
				generated.addElement("status", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Carries a mission summary string. Like MissionDescriptionUpdated, it has no getter.
	 */
	@Serializable
	public static final class MissionSummaryUpdated extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("summary")
		private final String summary;

		/**
		 * Mask 1, so seen 1 stores summary and seen 0 throws.
		 */
		public MissionSummaryUpdated(int seen, String summary)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, MissionSummaryUpdatedSerializer.descriptor);
				throw null;
			}
			this.summary = summary;
		}

		/**
		 * summary is passed to d1_2.h before it is stored.
		 */
		public MissionSummaryUpdated(String summary)
		{
			super();
			d1_2.h(summary, "summary");
			this.summary = summary;
		}

		public static final void writeSelf(MissionSummaryUpdated self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// The only element, written at index 0.
			output.encodeStringElement(serialDesc, 0, self.summary);
		}

		public static final class Companion
		{
			public final KSerializer<MissionSummaryUpdated> serializer() { return MissionSummaryUpdatedSerializer.INSTANCE; }
		}

		public static final class MissionSummaryUpdatedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final MissionSummaryUpdatedSerializer INSTANCE = new MissionSummaryUpdatedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * StringSerializer for index 0.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// Null until index 0 arrives, so a missing summary never gets past the
				// constructor.
				String summary = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							summary = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// seen is 1 for a complete record.
				return new MissionSummaryUpdated(seen, summary);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final MissionSummaryUpdated value = (MissionSummaryUpdated)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.MissionSummaryUpdated.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// One required element, summary, at index 0.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.MissionSummaryUpdated", INSTANCE, 1);
				generated.addElement("summary", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Records a title change, carrying both the new and the previous title. Both are required.
	 */
	@Serializable
	public static final class MissionTitleUpdated extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		/**
		 * title uses index 0 and previousTitle index 1, set by addElement order, not by the order
		 * of these fields.
		 */
		@SerializedName("title")
		private final String title;

		@SerializedName("previousTitle")
		private final String previousTitle;

		/**
		 * Two required fields give mask 3, with bit 0 for title and bit 1 for previousTitle.
		 * Example: seen 1 means previousTitle never arrived, and 1 & 3 = 1 is not 3, so the
		 * exception names the field tied to bit 1.
		 */
		public MissionTitleUpdated(int seen, String title, String previousTitle)
		{
			super(seen, null);
			if (3 != (seen & 3))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 3, MissionTitleUpdatedSerializer.descriptor);
				throw null;
			}
			this.title = title;
			this.previousTitle = previousTitle;
		}

		/**
		 * Both strings are passed to d1_2.h before either is stored.
		 */
		public MissionTitleUpdated(String title, String previousTitle)
		{
			super();
			d1_2.h(title, "title");
			d1_2.h(previousTitle, "previousTitle");
			this.title = title;
			this.previousTitle = previousTitle;
		}

		/**
		 * Writes title at index 0, then previousTitle at index 1. These indices must follow the
		 * addElement order in the descriptor.
		 */
		public static final void writeSelf(MissionTitleUpdated self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			output.encodeStringElement(serialDesc, 0, self.title);
			output.encodeStringElement(serialDesc, 1, self.previousTitle);
		}

		public final String getPreviousTitle() { return previousTitle; }

		public final String getTitle() { return title; }

		public static final class Companion
		{
			public final KSerializer<MissionTitleUpdated> serializer() { return MissionTitleUpdatedSerializer.INSTANCE; }
		}

		public static final class MissionTitleUpdatedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final MissionTitleUpdatedSerializer INSTANCE = new MissionTitleUpdatedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * Two StringSerializer entries, one for each index.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// The locals are declared in a different order from the fields. Only the indices
				// in the switch decide which value lands where.
				String previousTitle = null;
				String title = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							title = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						case 1:
						{
							// Sets bit 1 (value 2), so a complete record ends with seen 1 | 2 = 3.
							previousTitle = inputSn.decodeStringElement(desc, 1);
							seen |= 2;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// Argument order follows the constructor, title then previousTitle, not the order
				// of the locals.
				return new MissionTitleUpdated(seen, title, previousTitle);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final MissionTitleUpdated value = (MissionTitleUpdated)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.MissionTitleUpdated.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// The element count of 2 matches the two addElement calls. title gets index 0 and
				// previousTitle index 1 from the call order.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.MissionTitleUpdated", INSTANCE, 2);
				generated.addElement("title", false);
				generated.addElement("previousTitle", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Records an added report together with its form and the author's member name. It has five
	 * required elements, at indices 0 to 4.
	 */
	@Serializable
	public static final class ReportAdded extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("title")
		private final String title;

		@SerializedName("missionId")
		private final String missionId;

		/**
		 * report and reportForm are encoded with serializers that belong to their own types,
		 * Report.ReportSerializer and ReportForm.ReportFormSerializer.
		 */
		@SerializedName("report")
		private final Report report;

		@SerializedName("reportForm")
		private final ReportForm reportForm;

		@SerializedName("creatorMemberName")
		private final String creatorMemberName;

		/**
		 * Mask 31 (0x1f) covers bits 0 to 4. Example: a record without reportForm sets bits 0, 1,
		 * 2 and 4, giving seen 23, and 23 & 31 = 23 is not 31, so the constructor throws.
		 */
		public ReportAdded(int seen, String title, String missionId, Report report, ReportForm reportForm, String creatorMemberName)
		{
			super(seen, null);
			if (31 != (seen & 0x1f))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 31, ReportAddedSerializer.descriptor);
				throw null;
			}
			this.title = title;
			this.missionId = missionId;
			this.report = report;
			this.reportForm = reportForm;
			this.creatorMemberName = creatorMemberName;
		}

		/**
		 * Every argument except report is passed to d1_2.h before the fields are set.
		 */
		public ReportAdded(String title, String missionId, Report report, ReportForm reportForm, String creatorMemberName)
		{
			super();
			d1_2.h(title, "title");
			d1_2.h(missionId, "missionId");
			d1_2.h(reportForm, "reportForm");
			d1_2.h(creatorMemberName, "creatorMemberName");
			this.title = title;
			this.missionId = missionId;
			this.report = report;
			this.reportForm = reportForm;
			this.creatorMemberName = creatorMemberName;
		}

		/**
		 * Writes all five elements in index order. report and reportForm use the same serializer
		 * instances that childSerializers lists.
		 */
		public static final void writeSelf(ReportAdded self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			output.encodeStringElement(serialDesc, 0, self.title);
			output.encodeStringElement(serialDesc, 1, self.missionId);
			output.encodeSerializableElement(serialDesc, 2, Report.ReportSerializer.INSTANCE, self.report);
			output.encodeSerializableElement(serialDesc, 3, ReportForm.ReportFormSerializer.INSTANCE, self.reportForm);
			output.encodeStringElement(serialDesc, 4, self.creatorMemberName);
		}

		/**
		 * Each getter returns its stored reference directly.
		 */
		public final String getCreatorMemberName() { return creatorMemberName; }

		public final String getMissionId() { return missionId; }

		public final Report getReport() { return report; }

		public final ReportForm getReportForm() { return reportForm; }

		public final String getTitle() { return title; }

		public static final class Companion
		{
			public final KSerializer<ReportAdded> serializer() { return ReportAddedSerializer.INSTANCE; }
		}

		public static final class ReportAddedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final ReportAddedSerializer INSTANCE = new ReportAddedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * Entry i serializes element i: two strings, then report, then reportForm, then
			 * creatorMemberName.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, Report.ReportSerializer.INSTANCE, ReportForm.ReportFormSerializer.INSTANCE, StringSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// Every field local starts null. A missing key leaves its local null and its bit
				// clear, and the constructor check turns that into an exception.
				Object report = null;
				Object reportForm = null;
				String missionId = null;
				String title = null;
				String creatorMemberName = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							title = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						case 1:
						{
							missionId = inputSn.decodeStringElement(desc, 1);
							seen |= 2;
							break;
						}
						case 2:
						{
							// previousValue is the report from an earlier visit to index 2, or
							// null on the first visit.
							report = inputSn.decodeSerializableElement(desc, 2, Report.ReportSerializer.INSTANCE, report);
							seen |= 4;
							break;
						}
						case 3:
						{
							reportForm = inputSn.decodeSerializableElement(desc, 3, ReportForm.ReportFormSerializer.INSTANCE, reportForm);
							seen |= 8;
							break;
						}
						case 4:
						{
							creatorMemberName = inputSn.decodeStringElement(desc, 4);
							// Bit 4 has value 16, so with all five keys present seen reaches 1 + 2
							// + 4 + 8 + 16 = 31.
							seen |= 16;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// report and reportForm are cast from Object. The serializers at indices 2 and 3
				// decide their types.
				return new ReportAdded(seen, title, missionId, (Report)report, (ReportForm)reportForm, creatorMemberName);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final ReportAdded value = (ReportAdded)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.ReportAdded.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// Element count 5. The addElement order fixes the indices used by writeSelf,
				// deserialize and childSerializers.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.ReportAdded", INSTANCE, 5);
				generated.addElement("title", false);
				generated.addElement("missionId", false);
				generated.addElement("report", false);
				generated.addElement("reportForm", false);
				generated.addElement("creatorMemberName", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Records that a report form was added. It has one required element, reportForm.
	 */
	@Serializable
	public static final class ReportFormAdded extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("reportForm")
		private final ReportForm reportForm;

		/**
		 * Mask 1: seen 1 stores reportForm, and seen 0 throws.
		 */
		public ReportFormAdded(int seen, ReportForm reportForm)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, ReportFormAddedSerializer.descriptor);
				throw null;
			}
			this.reportForm = reportForm;
		}

		/**
		 * Stores reportForm as given, after the implicit super() call, with no d1_2.h call.
		 */
		public ReportFormAdded(ReportForm reportForm)
		{
			this.reportForm = reportForm;
		}

		public static final void writeSelf(ReportFormAdded self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// Uses ReportForm.ReportFormSerializer.INSTANCE, the same instance listed in
			// childSerializers and used in deserialize.
			output.encodeSerializableElement(serialDesc, 0, ReportForm.ReportFormSerializer.INSTANCE, self.reportForm);
		}

		public final ReportForm getReportForm() { return reportForm; }

		public static final class Companion
		{
			public final KSerializer<ReportFormAdded> serializer() { return ReportFormAddedSerializer.INSTANCE; }
		}

		public static final class ReportFormAddedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final ReportFormAddedSerializer INSTANCE = new ReportFormAddedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * The single entry, for index 0.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { ReportForm.ReportFormSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// An Object local because decodeSerializableElement returns Object. It is cast
				// when the event is built.
				Object reportForm = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// previousValue is the form decoded on an earlier visit to index 0, or
							// null on the first visit.
							reportForm = inputSn.decodeSerializableElement(desc, 0, ReportForm.ReportFormSerializer.INSTANCE, reportForm);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// The cast is unchecked only in the sense that it trusts ReportFormSerializer, and
				// a null form only arrives when bit 0 is clear.
				return new ReportFormAdded(seen, (ReportForm)reportForm);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final ReportFormAdded value = (ReportFormAdded)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.ReportFormAdded.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// One required element, reportForm, at index 0.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.ReportFormAdded", INSTANCE, 1);
				generated.addElement("reportForm", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Same layout as ReportFormAdded. Under the base serializer, only the serial name tells the
	 * two apart.
	 */
	@Serializable
	public static final class ReportFormRemoved extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("reportForm")
		private final ReportForm reportForm;

		/**
		 * seen 0 fails because 0 & 1 = 0, while seen 1 stores reportForm.
		 */
		public ReportFormRemoved(int seen, ReportForm reportForm)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, ReportFormRemovedSerializer.descriptor);
				throw null;
			}
			this.reportForm = reportForm;
		}

		/**
		 * Stores reportForm as given, after the implicit super() call.
		 */
		public ReportFormRemoved(ReportForm reportForm)
		{
			this.reportForm = reportForm;
		}

		public static final void writeSelf(ReportFormRemoved self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// Written at index 0 with the shared ReportFormSerializer instance.
			output.encodeSerializableElement(serialDesc, 0, ReportForm.ReportFormSerializer.INSTANCE, self.reportForm);
		}

		public final ReportForm getReportForm() { return reportForm; }

		public static final class Companion
		{
			public final KSerializer<ReportFormRemoved> serializer() { return ReportFormRemovedSerializer.INSTANCE; }
		}

		public static final class ReportFormRemovedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final ReportFormRemovedSerializer INSTANCE = new ReportFormRemovedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * The single entry, for index 0.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { ReportForm.ReportFormSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				Object reportForm = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// Sets bit 0 once the form has been read.
							reportForm = inputSn.decodeSerializableElement(desc, 0, ReportForm.ReportFormSerializer.INSTANCE, reportForm);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// The constructor enforces that the form was present.
				return new ReportFormRemoved(seen, (ReportForm)reportForm);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final ReportFormRemoved value = (ReportFormRemoved)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.ReportFormRemoved.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// One required element, at index 0.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.ReportFormRemoved", INSTANCE, 1);
				generated.addElement("reportForm", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Records a report form change together with a flag. reportForm is required, and
	 * activeStatusChanged is optional.
	 */
	@Serializable
	public static final class ReportFormUpdated extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("reportForm")
		private final ReportForm reportForm;

		/**
		 * Optional element 1. A record without this key decodes it as false.
		 */
		@SerializedName("activeStatusChanged")
		private final boolean activeStatusChanged;

		/**
		 * Only bit 0 is required, so the mask is 1 and seen 1 passes even when the flag is
		 * missing. Example: seen 3 stores the decoded flag, while seen 1 stores false whatever
		 * value activeStatusChanged holds.
		 */
		public ReportFormUpdated(int seen, ReportForm reportForm, boolean activeStatusChanged)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, ReportFormUpdatedSerializer.descriptor);
				throw null;
			}
			this.reportForm = reportForm;
			// activeStatusChanged is optional and falls back to false
			if ((seen & 2) == 0)
			{
				this.activeStatusChanged = false;
			}
			else
			{
				this.activeStatusChanged = activeStatusChanged;
			}
		}

		/**
		 * Always sets activeStatusChanged to true. The four-argument constructor is the one that
		 * can store false.
		 */
		public ReportFormUpdated(ReportForm reportForm)
		{
			super();
			d1_2.h(reportForm, "reportForm");
			this.reportForm = reportForm;
			this.activeStatusChanged = true;
		}

		/**
		 * Default-argument form. Bit 1 of defaultsMask (value 2) means the flag was omitted and
		 * forces false. For example, defaultsMask 2 with true still stores false, while
		 * defaultsMask 0 keeps the given value. marker is not read.
		 */
		public ReportFormUpdated(ReportForm reportForm, boolean activeStatusChanged, int defaultsMask, DefaultConstructorMarker marker)
		{
			this.reportForm = reportForm;
			// Because of the conditional, a caller that leaves out the flag gets false here, while
			// the one-argument constructor gives true.
			this.activeStatusChanged = (defaultsMask & 2) != 0 ? false : activeStatusChanged;
		}

		public static final void writeSelf(ReportFormUpdated self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			output.encodeSerializableElement(serialDesc, 0, ReportForm.ReportFormSerializer.INSTANCE, self.reportForm);
			// The flag is written when it is true, or when the encoder asks for defaults at index
			// 1. Otherwise a false flag is left out, and deserialize reads the missing key back as
			// false, so the value survives the round trip.
			if (output.shouldEncodeElementDefault(serialDesc, 1) || self.activeStatusChanged) output.encodeBooleanElement(serialDesc, 1, self.activeStatusChanged);
		}

		/**
		 * Plain boolean getter, so false may mean either an explicit false or a missing key.
		 */
		public final boolean getActiveStatusChanged() { return activeStatusChanged; }

		public final ReportForm getReportForm() { return reportForm; }

		public static final class Companion
		{
			public final KSerializer<ReportFormUpdated> serializer() { return ReportFormUpdatedSerializer.INSTANCE; }
		}

		public static final class ReportFormUpdatedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final ReportFormUpdatedSerializer INSTANCE = new ReportFormUpdatedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * BooleanSerializer at index 1 pairs with the boolean element calls in writeSelf and
			 * deserialize.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { ReportForm.ReportFormSerializer.INSTANCE, BooleanSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				Object reportForm = null;
				boolean flag = true;
				// Starts false. If index 1 never appears, the constructor sees bit 1 clear and
				// stores false either way.
				boolean activeStatusChanged = false;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							reportForm = inputSn.decodeSerializableElement(desc, 0, ReportForm.ReportFormSerializer.INSTANCE, reportForm);
							seen |= 1;
							break;
						}
						case 1:
						{
							// Sets bit 1 (value 2), so the constructor keeps the decoded value
							// instead of the default.
							activeStatusChanged = inputSn.decodeBooleanElement(desc, 1);
							seen |= 2;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// seen is 1 or 3 for a valid record. 0 or 2 means reportForm was missing, and the
				// constructor throws.
				return new ReportFormUpdated(seen, (ReportForm)reportForm, activeStatusChanged);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final ReportFormUpdated value = (ReportFormUpdated)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				// writeSelf decides on its own whether index 1 is written.
				MissionEvent.ReportFormUpdated.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.ReportFormUpdated", INSTANCE, 2);
				generated.addElement("reportForm", false);
				// true marks activeStatusChanged as optional, which is why the constructor mask
				// covers only bit 0 and writeSelf may skip the element.
				generated.addElement("activeStatusChanged", true);
				descriptor = generated;
			}
		}
	}

	/**
	 * Has five required elements: title, missionId, report, reportForm and the isFailedToSend
	 * flag. Unlike the flag in ReportFormUpdated, this boolean is required and always written.
	 */
	@Serializable
	public static final class SelriNiaSent extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("title")
		private final String title;

		@SerializedName("missionId")
		private final String missionId;

		@SerializedName("report")
		private final Report report;

		@SerializedName("reportForm")
		private final ReportForm reportForm;

		/**
		 * Required boolean at index 4, tied to bit 4 (value 16) in the seen mask.
		 */
		@SerializedName("isFailedToSend")
		private final boolean isFailedToSend;

		/**
		 * Mask 31 as in ReportAdded, but here bit 4 belongs to the boolean. Example: a record
		 * without isFailedToSend gives seen 15, and 15 & 31 = 15, so decoding fails even though a
		 * boolean could default to false.
		 */
		public SelriNiaSent(int seen, String title, String missionId, Report report, ReportForm reportForm, boolean isFailedToSend)
		{
			super(seen, null);
			if (31 != (seen & 0x1f))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 31, SelriNiaSentSerializer.descriptor);
				throw null;
			}
			this.title = title;
			this.missionId = missionId;
			this.report = report;
			this.reportForm = reportForm;
			this.isFailedToSend = isFailedToSend;
		}

		/**
		 * title, missionId and report are passed to d1_2.h, while reportForm and the flag are
		 * stored directly.
		 */
		public SelriNiaSent(String title, String missionId, Report report, ReportForm reportForm, boolean isFailedToSend)
		{
			super();
			d1_2.h(title, "title");
			d1_2.h(missionId, "missionId");
			d1_2.h(report, "report");
			this.title = title;
			this.missionId = missionId;
			this.report = report;
			this.reportForm = reportForm;
			this.isFailedToSend = isFailedToSend;
		}

		public static final void writeSelf(SelriNiaSent self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			output.encodeStringElement(serialDesc, 0, self.title);
			output.encodeStringElement(serialDesc, 1, self.missionId);
			output.encodeSerializableElement(serialDesc, 2, Report.ReportSerializer.INSTANCE, self.report);
			output.encodeSerializableElement(serialDesc, 3, ReportForm.ReportFormSerializer.INSTANCE, self.reportForm);
			// Written unconditionally, unlike the optional flag in ReportFormUpdated.
			output.encodeBooleanElement(serialDesc, 4, self.isFailedToSend);
		}

		public final String getMissionId() { return missionId; }

		public final Report getReport() { return report; }

		public final ReportForm getReportForm() { return reportForm; }

		public final String getTitle() { return title; }

		public final boolean isFailedToSend() { return isFailedToSend; }

		public static final class Companion
		{
			public final KSerializer<SelriNiaSent> serializer() { return SelriNiaSentSerializer.INSTANCE; }
		}

		public static final class SelriNiaSentSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final SelriNiaSentSerializer INSTANCE = new SelriNiaSentSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * The entries follow index order, with BooleanSerializer last for index 4.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, Report.ReportSerializer.INSTANCE, ReportForm.ReportFormSerializer.INSTANCE, BooleanSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				Object report = null;
				Object reportForm = null;
				String missionId = null;
				String title = null;
				boolean flag = true;
				// Starts false, but a missing key still leaves bit 4 clear and the constructor
				// throws, so this default is never stored from an incomplete record.
				boolean isFailedToSend = false;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							title = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						case 1:
						{
							missionId = inputSn.decodeStringElement(desc, 1);
							seen |= 2;
							break;
						}
						case 2:
						{
							report = inputSn.decodeSerializableElement(desc, 2, Report.ReportSerializer.INSTANCE, report);
							seen |= 4;
							break;
						}
						case 3:
						{
							reportForm = inputSn.decodeSerializableElement(desc, 3, ReportForm.ReportFormSerializer.INSTANCE, reportForm);
							seen |= 8;
							break;
						}
						case 4:
						{
							isFailedToSend = inputSn.decodeBooleanElement(desc, 4);
							// Bit 4 (value 16). With every key present, seen is 31.
							seen |= 16;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// Passes all five locals, with report and reportForm cast from Object.
				return new SelriNiaSent(seen, title, missionId, (Report)report, (ReportForm)reportForm, isFailedToSend);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final SelriNiaSent value = (SelriNiaSent)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.SelriNiaSent.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// Element count 5. All five elements are registered as required.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.SelriNiaSent", INSTANCE, 5);
				generated.addElement("title", false);
				generated.addElement("missionId", false);
				generated.addElement("report", false);
				generated.addElement("reportForm", false);
				generated.addElement("isFailedToSend", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Records a task change. title may be null both in the record and in the object, yet its key
	 * is still required, so a record must contain title, even if its value is null.
	 */
	@Serializable
	public static final class TaskAddedOrUpdated extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("title")
		private final String title;

		@SerializedName("missionId")
		private final String missionId;

		/**
		 * Uses Task.TaskSerializer at index 2 in writeSelf, childSerializers and deserialize.
		 */
		@SerializedName("task")
		private final Task task;

		/**
		 * Mask 7 covers title, missionId and task. Example: a record whose title is null still
		 * sets bit 0, so seen 7 passes and null is stored, while leaving out the title key gives
		 * seen 6 and throws.
		 */
		public TaskAddedOrUpdated(int seen, String title, String missionId, Task task)
		{
			super(seen, null);
			if (7 != (seen & 7))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 7, TaskAddedOrUpdatedSerializer.descriptor);
				throw null;
			}
			this.title = title;
			this.missionId = missionId;
			this.task = task;
		}

		/**
		 * Only missionId is passed to d1_2.h. title and task are stored as given.
		 */
		public TaskAddedOrUpdated(String title, String missionId, Task task)
		{
			super();
			d1_2.h(missionId, "missionId");
			this.title = title;
			this.missionId = missionId;
			this.task = task;
		}

		public static final void writeSelf(TaskAddedOrUpdated self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// Pairs with U in c and with getNullable(StringSerializer.INSTANCE) at index 0 in e(). All three must change
			// together.
			output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.title);
			output.encodeStringElement(serialDesc, 1, self.missionId);
			// Task is written with a non-nullable element call at index 2.
			output.encodeSerializableElement(serialDesc, 2, Task.TaskSerializer.INSTANCE, self.task);
		}

		public final String getMissionId() { return missionId; }

		public final Task getTask() { return task; }

		public final String getTitle() { return title; }

		public static final class Companion
		{
			public final KSerializer<TaskAddedOrUpdated> serializer() { return TaskAddedOrUpdatedSerializer.INSTANCE; }
		}

		public static final class TaskAddedOrUpdatedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final TaskAddedOrUpdatedSerializer INSTANCE = new TaskAddedOrUpdatedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * getNullable wraps StringSerializer so that element 0 accepts null. The other two
			 * entries are not nullable.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, Task.TaskSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				Object task = null;
				// Object because decodeNullableSerializableElement returns Object. It is cast to
				// String when the event is built.
				Object title = null;
				String missionId = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// previousValue is null rather than the title read earlier, so a
							// repeated title key is read fresh each time.
							title = inputSn.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, null);
							seen |= 1;
							break;
						}
						case 1:
						{
							missionId = inputSn.decodeStringElement(desc, 1);
							seen |= 2;
							break;
						}
						case 2:
						{
							task = inputSn.decodeSerializableElement(desc, 2, Task.TaskSerializer.INSTANCE, task);
							seen |= 4;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// The String cast accepts null, which is a valid title here.
				return new TaskAddedOrUpdated(seen, (String)title, missionId, (Task)task);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final TaskAddedOrUpdated value = (TaskAddedOrUpdated)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.TaskAddedOrUpdated.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// title is registered as non-optional even though its value may be null.
				// Nullability comes from childSerializers, while optionality comes from
				// addElement.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.TaskAddedOrUpdated", INSTANCE, 3);
				generated.addElement("title", false);
				generated.addElement("missionId", false);
				generated.addElement("task", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Same layout and rules as TaskAddedOrUpdated, with its own serial name.
	 */
	@Serializable
	public static final class TaskRemovedOrUnavailable extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("title")
		private final String title;

		@SerializedName("missionId")
		private final String missionId;

		@SerializedName("task")
		private final Task task;

		/**
		 * Same mask 7. For example, seen 5 lacks bit 1 (missionId) and throws.
		 */
		public TaskRemovedOrUnavailable(int seen, String title, String missionId, Task task)
		{
			super(seen, null);
			if (7 != (seen & 7))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 7, TaskRemovedOrUnavailableSerializer.descriptor);
				throw null;
			}
			this.title = title;
			this.missionId = missionId;
			this.task = task;
		}

		/**
		 * Only missionId is passed to d1_2.h. title and task are stored as given.
		 */
		public TaskRemovedOrUnavailable(String title, String missionId, Task task)
		{
			super();
			d1_2.h(missionId, "missionId");
			this.title = title;
			this.missionId = missionId;
			this.task = task;
		}

		public static final void writeSelf(TaskRemovedOrUnavailable self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// Pairs with U in c and with getNullable(StringSerializer.INSTANCE) in e().
			output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.title);
			output.encodeStringElement(serialDesc, 1, self.missionId);
			output.encodeSerializableElement(serialDesc, 2, Task.TaskSerializer.INSTANCE, self.task);
		}

		public final String getMissionId() { return missionId; }

		public final Task getTask() { return task; }

		public final String getTitle() { return title; }

		public static final class Companion
		{
			public final KSerializer<TaskRemovedOrUnavailable> serializer() { return TaskRemovedOrUnavailableSerializer.INSTANCE; }
		}

		public static final class TaskRemovedOrUnavailableSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final TaskRemovedOrUnavailableSerializer INSTANCE = new TaskRemovedOrUnavailableSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * A nullable string at index 0, then a plain string, then the task.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, Task.TaskSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				Object task = null;
				Object title = null;
				String missionId = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// Accepts an explicit null title while still setting bit 0.
							title = inputSn.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, null);
							seen |= 1;
							break;
						}
						case 1:
						{
							missionId = inputSn.decodeStringElement(desc, 1);
							seen |= 2;
							break;
						}
						case 2:
						{
							task = inputSn.decodeSerializableElement(desc, 2, Task.TaskSerializer.INSTANCE, task);
							seen |= 4;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// seen 7 for a complete record, with title possibly null.
				return new TaskRemovedOrUnavailable(seen, (String)title, missionId, (Task)task);
			}

			@Override
			public final void serialize(Encoder encoder, Object value_)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(value_, "value");
				// The raw value is cast before beginStructure, so an object of another type fails
				// before anything is written.
				final TaskRemovedOrUnavailable value = (TaskRemovedOrUnavailable)value_;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.TaskRemovedOrUnavailable.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// Three required elements, in the order title, missionId, task.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.TaskRemovedOrUnavailable", INSTANCE, 3);
				generated.addElement("title", false);
				generated.addElement("missionId", false);
				generated.addElement("task", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Records a new team by its title. It has one required string, at index 0.
	 */
	@Serializable
	public static final class TeamAdded extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("title")
		private final String title;

		/**
		 * Mask 1: seen 1 stores title, and seen 0 throws.
		 */
		public TeamAdded(int seen, String title)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, TeamAddedSerializer.descriptor);
				throw null;
			}
			this.title = title;
		}

		/**
		 * title is passed to d1_2.h before it is stored.
		 */
		public TeamAdded(String title)
		{
			super();
			d1_2.h(title, "title");
			this.title = title;
		}

		public static final void writeSelf(TeamAdded self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// The only element, written at index 0.
			output.encodeStringElement(serialDesc, 0, self.title);
		}

		public final String getTitle() { return title; }

		public static final class Companion
		{
			public final KSerializer<TeamAdded> serializer() { return TeamAddedSerializer.INSTANCE; }
		}

		public static final class TeamAddedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final TeamAddedSerializer INSTANCE = new TeamAddedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * StringSerializer for index 0.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// Null until index 0 arrives.
				String title = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							title = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// The constructor enforces that the title was present.
				return new TeamAdded(seen, title);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final TeamAdded value = (TeamAdded)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.TeamAdded.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// One required element, title.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.TeamAdded", INSTANCE, 1);
				generated.addElement("title", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Records members added to a named team, with teamName as element 0 and memberNames as element
	 * 1. Both are required.
	 */
	@Serializable
	public static final class TeamMembersAdded extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		/**
		 * Named teamName here, whereas TeamAdded uses title, so the two records use different
		 * keys.
		 */
		@SerializedName("teamName")
		private final String teamName;

		@SerializedName("memberNames")
		private final Collection<String> memberNames;

		/**
		 * Mask 3. Example: seen 2 means only memberNames arrived, and 2 & 3 = 2, so the
		 * constructor throws for teamName.
		 */
		public TeamMembersAdded(int seen, String teamName, Collection memberNames)
		{
			super(seen, null);
			if (3 != (seen & 3))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 3, TeamMembersAddedSerializer.descriptor);
				throw null;
			}
			this.teamName = teamName;
			this.memberNames = memberNames;
		}

		/**
		 * teamName is passed to d1_2.h, while memberNames is stored without a copy and without
		 * that call.
		 */
		public TeamMembersAdded(String teamName, Collection<String> memberNames)
		{
			super();
			d1_2.h(teamName, "teamName");
			this.teamName = teamName;
			this.memberNames = memberNames;
		}

		public static final void writeSelf(TeamMembersAdded self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			output.encodeStringElement(serialDesc, 0, self.teamName);
			// The list of names goes at index 1, after the team name at index 0.
			output.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer(StringSerializer.INSTANCE), self.memberNames);
		}

		public final Collection<String> getMemberNames() { return memberNames; }

		public final String getTeamName() { return teamName; }

		public static final class Companion
		{
			public final KSerializer<TeamMembersAdded> serializer() { return TeamMembersAddedSerializer.INSTANCE; }
		}

		public static final class TeamMembersAddedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final TeamMembersAddedSerializer INSTANCE = new TeamMembersAddedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * The entries follow index order, a string then a list of strings.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE, new ArrayListSerializer(StringSerializer.INSTANCE) }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// Object because decodeSerializableElement returns Object. It is cast when the
				// event is built.
				Object memberNames = null;
				String teamName = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							teamName = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						case 1:
						{
							// previousValue is the list from an earlier visit to index 1, or null
							// on the first visit. Bit 1 is then set.
							memberNames = inputSn.decodeSerializableElement(desc, 1, new ArrayListSerializer(StringSerializer.INSTANCE), memberNames);
							seen |= 2;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// Unchecked cast. StringSerializer decoded each element.
				return new TeamMembersAdded(seen, teamName, (Collection<String>)memberNames);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final TeamMembersAdded value = (TeamMembersAdded)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.TeamMembersAdded.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// Two required elements, teamName and memberNames.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.TeamMembersAdded", INSTANCE, 2);
				generated.addElement("teamName", false);
				generated.addElement("memberNames", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Records a removed team by name. It has one required string, teamName.
	 */
	@Serializable
	public static final class TeamRemoved extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("teamName")
		private final String teamName;

		/**
		 * Mask 1: seen 0 throws, and seen 1 stores teamName.
		 */
		public TeamRemoved(int seen, String teamName)
		{
			super(seen, null);
			if (1 != (seen & 1))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 1, TeamRemovedSerializer.descriptor);
				throw null;
			}
			this.teamName = teamName;
		}

		/**
		 * teamName is passed to d1_2.h before it is stored.
		 */
		public TeamRemoved(String teamName)
		{
			super();
			d1_2.h(teamName, "teamName");
			this.teamName = teamName;
		}

		public static final void writeSelf(TeamRemoved self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			// Written at index 0 under the key teamName.
			output.encodeStringElement(serialDesc, 0, self.teamName);
		}

		public final String getTeamName() { return teamName; }

		public static final class Companion
		{
			public final KSerializer<TeamRemoved> serializer() { return TeamRemovedSerializer.INSTANCE; }
		}

		public static final class TeamRemovedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final TeamRemovedSerializer INSTANCE = new TeamRemovedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * StringSerializer for index 0.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				String teamName = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							// Sets bit 0 once the name has been read.
							teamName = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// seen is 1 for a complete record.
				return new TeamRemoved(seen, teamName);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final TeamRemoved value = (TeamRemoved)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.TeamRemoved.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// One required element, teamName.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.TeamRemoved", INSTANCE, 1);
				generated.addElement("teamName", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Same shape as MissionTitleUpdated, with title and previousTitle, both required.
	 */
	@Serializable
	public static final class TeamTitleUpdated extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("title")
		private final String title;

		@SerializedName("previousTitle")
		private final String previousTitle;

		/**
		 * Mask 3. Example: seen 1 lacks bit 1, previousTitle, so 1 & 3 = 1 and the constructor
		 * throws.
		 */
		public TeamTitleUpdated(int seen, String title, String previousTitle)
		{
			super(seen, null);
			if (3 != (seen & 3))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 3, TeamTitleUpdatedSerializer.descriptor);
				throw null;
			}
			this.title = title;
			this.previousTitle = previousTitle;
		}

		/**
		 * Only title is passed to d1_2.h. previousTitle is stored as given.
		 */
		public TeamTitleUpdated(String title, String previousTitle)
		{
			super();
			d1_2.h(title, "title");
			this.title = title;
			this.previousTitle = previousTitle;
		}

		public static final void writeSelf(TeamTitleUpdated self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			output.encodeStringElement(serialDesc, 0, self.title);
			// Written at index 1 after title at index 0.
			output.encodeStringElement(serialDesc, 1, self.previousTitle);
		}

		public final String getPreviousTitle() { return previousTitle; }

		public final String getTitle() { return title; }

		public static final class Companion
		{
			public final KSerializer<TeamTitleUpdated> serializer() { return TeamTitleUpdatedSerializer.INSTANCE; }
		}

		public static final class TeamTitleUpdatedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final TeamTitleUpdatedSerializer INSTANCE = new TeamTitleUpdatedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * Two StringSerializer entries, for indices 0 and 1.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// Both locals start null, and each one is filled only when its index arrives.
				String previousTitle = null;
				String title = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							title = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						case 1:
						{
							// Bit 1 (value 2), so a complete record reaches seen 3.
							previousTitle = inputSn.decodeStringElement(desc, 1);
							seen |= 2;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// The arguments are title then previousTitle, matching the constructor.
				return new TeamTitleUpdated(seen, title, previousTitle);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final TeamTitleUpdated value = (TeamTitleUpdated)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.TeamTitleUpdated.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// Element count 2, with title at index 0 and previousTitle at index 1.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.TeamTitleUpdated", INSTANCE, 2);
				generated.addElement("title", false);
				generated.addElement("previousTitle", false);
				descriptor = generated;
			}
		}
	}

	/**
	 * Counterpart of TeamMembersAdded, with the same two required elements and its own serial
	 * name.
	 */
	@Serializable
	public static final class TeamsMembersRemoved extends MissionEvent
	{
		public static final Companion Companion = new Companion();

		@SerializedName("teamName")
		private final String teamName;

		@SerializedName("memberNames")
		private final Collection<String> memberNames;

		/**
		 * Mask 3. Example: seen 1 means memberNames is missing, 1 & 3 = 1, and the constructor
		 * throws.
		 */
		public TeamsMembersRemoved(int seen, String teamName, Collection memberNames)
		{
			super(seen, null);
			if (3 != (seen & 3))
			{
				PluginExceptionsKt.throwMissingFieldException(seen, 3, TeamsMembersRemovedSerializer.descriptor);
				throw null;
			}
			this.teamName = teamName;
			this.memberNames = memberNames;
		}

		/**
		 * teamName is passed to d1_2.h. memberNames is stored without a copy.
		 */
		public TeamsMembersRemoved(String teamName, Collection<String> memberNames)
		{
			super();
			d1_2.h(teamName, "teamName");
			this.teamName = teamName;
			this.memberNames = memberNames;
		}

		public static final void writeSelf(TeamsMembersRemoved self, CompositeEncoder output, SerialDescriptor serialDesc)
		{
			d1_2.h(self, "self");
			d1_2.h(output, "output");
			d1_2.h(serialDesc, "serialDesc");
			MissionEvent.writeSelf(self, output, serialDesc);
			output.encodeStringElement(serialDesc, 0, self.teamName);
			// A new ArrayListSerializer over StringSerializer, matching childSerializers and
			// deserialize.
			output.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer(StringSerializer.INSTANCE), self.memberNames);
		}

		public final Collection<String> getMemberNames() { return memberNames; }

		public final String getTeamName() { return teamName; }

		public static final class Companion
		{
			public final KSerializer<TeamsMembersRemoved> serializer() { return TeamsMembersRemovedSerializer.INSTANCE; }
		}

		public static final class TeamsMembersRemovedSerializer implements GeneratedSerializer
		{
		    @Override
		    public KSerializer<?>[] typeParametersSerializers() {
		        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
		    }

			public static final TeamsMembersRemovedSerializer INSTANCE = new TeamsMembersRemovedSerializer();
			public static final PluginGeneratedSerialDescriptor descriptor;

			/**
			 * The entries follow index order, a string then a list of strings.
			 */
			@Override
			public final KSerializer<?>[] childSerializers() { return new KSerializer<?>[] { StringSerializer.INSTANCE, new ArrayListSerializer(StringSerializer.INSTANCE) }; }

			@Override
			public final SerialDescriptor getDescriptor() { return descriptor; }

			@Override
			public final Object deserialize(Decoder decoder)
			{
				d1_2.h(decoder, "decoder");
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeDecoder inputSn = decoder.beginStructure(desc);
				// An Object local holding the decoded list until construction.
				Object memberNames = null;
				String teamName = null;
				boolean flag = true;
				int seen = 0;
				inputSn.decodeSequentially();
				while (flag)
				{
					int decbit = inputSn.decodeElementIndex(desc);
					switch (decbit)
					{
						case -1: { flag = false; break; }
						case 0:
						{
							teamName = inputSn.decodeStringElement(desc, 0);
							seen |= 1;
							break;
						}
						case 1:
						{
							// previousValue is the list from an earlier visit to index 1, or null
							// on the first visit.
							memberNames = inputSn.decodeSerializableElement(desc, 1, new ArrayListSerializer(StringSerializer.INSTANCE), memberNames);
							seen |= 2;
							break;
						}
						default: throw new UnknownFieldException(decbit);
					}
				}
				inputSn.endStructure(desc);
				// Unchecked cast of the decoded list.
				return new TeamsMembersRemoved(seen, teamName, (Collection<String>)memberNames);
			}

			@Override
			public final void serialize(Encoder encoder, Object rawValue)
			{
				d1_2.h(encoder, "encoder");
				d1_2.h(rawValue, "value");
				final TeamsMembersRemoved value = (TeamsMembersRemoved)rawValue;
				final PluginGeneratedSerialDescriptor desc = descriptor;
				final CompositeEncoder output = encoder.beginStructure(desc);
				MissionEvent.TeamsMembersRemoved.writeSelf(value, output, desc);
				output.endStructure(desc);
			}

						public final void b() {}

			static {
				// Two required elements. Their names double as the Gson keys on the fields above.
				final PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.MissionEvent.TeamsMembersRemoved", INSTANCE, 2);
				generated.addElement("teamName", false);
				generated.addElement("memberNames", false);
				descriptor = generated;
			}
		}
	}
}
