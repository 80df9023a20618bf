/*
 * Turns a SyncException into the connect dialog's error screen. An UnknownLinkError from
 * TaldeRaListener gets a firmware-update screen. That screen hides the progress bar and shows an
 * outdated-device icon with an update title and message. It also shows the right button, hidden in
 * onViewCreated, with a ViewClickDispatcher click listener. Every other error goes to
 * showConnectError.
 */
package bluetooth;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;

import app.taldera.TaldeRaListener;
import app.sync.SyncException;

import com.esri.arcgisruntime.internal.security.ViewClickDispatcher;
import com.esri.responder.elevenone.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectErrorHandler extends Lambda implements Function1 {
  public final BluetoothConnectFragment fragment;

  @Override
  public final Object invoke(Object value) {
    SyncException error = (SyncException) value;
    Intrinsics.checkNotNullParameter(error, "error");

    if (!(error instanceof TaldeRaListener.LinkError.UnknownLinkError)) {
      BluetoothConnectFragment.showConnectError(this.fragment);
    } else {
      BluetoothConnectFragment fragment = this.fragment;
      int defaultState = BluetoothConnectFragment.DEFAULT_STATE;
      Dialog p0 = fragment.getDialog();
      // Nothing changes when the fragment has no dialog.
      if (p0 != null) {
        ContentLoadingProgressBar progress =
            (ContentLoadingProgressBar) p0.findViewById(R.id.settings_bluetooth_connect_progressBar);
        progress.hide();

        AppCompatImageView icon =
            (AppCompatImageView) p0.findViewById(R.id.settings_bluetooth_connect_imageView);
        icon.setImageResource(R.drawable.ic_outdated_exclamation);
        icon.setVisibility(View.VISIBLE);

        TextView title =
            (TextView) p0.findViewById(R.id.settings_bluetooth_connect_title_textView);
        title.setText(fragment.getString(R.string.update_firmware));

        TextView description =
            (TextView) p0.findViewById(R.id.settings_bluetooth_connect_desc_textView);
        description.setText(fragment.getString(R.string.update_firmware_message_v2));

        // Only this path makes the right button visible; onViewCreated leaves it GONE.
        View rightButton = (AppCompatButton) p0.findViewById(R.id.settings_bluetooth_right_button);
        rightButton.setVisibility(View.VISIBLE);

        ViewClickDispatcher handler = new ViewClickDispatcher(fragment, 9);
        rightButton.setOnClickListener(handler);
      }
    }

    return Unit.INSTANCE;
  }

  /**
   * Arity 1 matches invoke, which takes the error.
   */
  public ConnectErrorHandler(BluetoothConnectFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
