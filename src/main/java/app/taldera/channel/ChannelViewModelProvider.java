package app.taldera.channel;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ChannelViewModelProvider extends gd.j_2 implements fd.a_2 {
    public ChannelViewModelProvider(fd.a_2 provider, ni.a_2 qualifier) {
        super(0);
        this.provider = provider;
        this.qualifier = qualifier;
    }

    public final fd.a_2 provider;
    public final ni.a_2 qualifier;

    /**
     * The owner is fetched from the provider on every call. The view model lookup is therefore
     * scoped to whatever owner the provider currently returns, with the given qualifier.
     */
    @Override
    public final Object x() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.provider.x();
        ni.a_2 qualifier = this.qualifier;
        return z.k_2.o(owner,
        gd.x_2.a(TaldeRaSettingsModel.class),
        null,
        null,
        qualifier);
    }
}
