package fault;

/** Hears how a fault-info request to the radio ended (GetFaultInfoRunnable). */
public interface Callback {
    void onSuccess();

    void onFailure();
}
