/*
 * Defines the four action types the channel settings screen dispatches. FrequencyChanged carries
 * each parsable value as it is typed, and AddChannel carries the value read by the click handler.
 * Remove carries an existing channel, and Clear carries no data.
 */
package app.taldera.channel;

import channel.FrequencyChannel;
import mvi.Action;

/**
 * Actions sent from the taldeRa settings screen. The secure flag records which form the frequency
 * came from.
 */
public abstract class ChannelAction implements Action {

    public static final class FrequencyChanged extends ChannelAction {
        public final boolean secure;
        public final double frequency;
        public FrequencyChanged(boolean secure, double frequency) {
            this.secure = secure;
            this.frequency = frequency;
        }
    }

    public static final class AddChannel extends ChannelAction {
        public final boolean secure;
        public final double frequency;
        public AddChannel(boolean secure, double frequency) {
            this.secure = secure;
            this.frequency = frequency;
        }
    }

    public static final class Remove extends ChannelAction {
        public final FrequencyChannel channel;
        public Remove(FrequencyChannel channel) {
            this.channel = channel;
        }
    }

    public static final class Clear extends ChannelAction {
        /**
         * Clear holds no data, so one shared instance serves every dispatch.
         */
        public static final Clear INSTANCE = new Clear();
    }
}
