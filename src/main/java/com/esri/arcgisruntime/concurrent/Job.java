package com.esri.arcgisruntime.concurrent;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreJob;
import com.esri.arcgisruntime.internal.jni.JobProgressListener;
import com.esri.arcgisruntime.internal.jni.JobStatus;
import com.esri.arcgisruntime.internal.jni.JobStatusListener;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A long-running task run by a service or by the core. Start it with {@link #start()}; listeners hear of its
 * progress and of its end, after which {@link #getResult()} or {@link #getError()} tell how it went.
 */
public abstract class Job implements RemoteResource {

  /**
   * The states of a job.
   */
  public enum Status {
    NOT_STARTED,
    STARTED,
    PAUSED,
    SUCCEEDED,
    FAILED,
    CANCELING
  }

  private final CoreJob mCoreJob;
  private final List<Runnable> mJobDoneListeners = new CopyOnWriteArrayList<>();
  private final List<Runnable> mProgressChangedListeners = new CopyOnWriteArrayList<>();
  // kept in fields so that the callbacks given to the core job stay referenced as long as the job
  private final JobStatusListener mStatusListener = new JobStatusListener() {
    @Override
    public void onStatusChanged(JobStatus jobStatus) {
      if (jobStatus == JobStatus.SUCCEEDED || jobStatus == JobStatus.FAILED) {
        Runnable[] listeners;
        synchronized (mJobDoneListeners) {
          if (mJobDoneNotified) {
            return;
          }
          mJobDoneNotified = true;
          listeners = mJobDoneListeners.toArray(new Runnable[0]);
        }
        for (Runnable listener : listeners) {
          listener.run();
        }
      }
    }
  };
  private final JobProgressListener mProgressListener = new JobProgressListener() {
    @Override
    public void onProgressChanged() {
      for (Runnable listener : mProgressChangedListeners) {
        listener.run();
      }
    }
  };

  protected Credential mCredential;
  protected RequestConfiguration mRequestConfiguration;
  private String mUri;
  // guarded by mJobDoneListeners; set once the done listeners have been run
  private boolean mJobDoneNotified;

  protected Job(CoreJob coreJob) {
    mCoreJob = coreJob;
    coreJob.setStatusChangedCallback(mStatusListener);
    coreJob.setProgressChangedCallback(mProgressListener);
  }

  public CoreJob getInternal() {
    return mCoreJob;
  }

  /**
   * Starts the job.
   *
   * @return true if the job was started, false if it had started before
   */
  public boolean start() {
    if (getStatus() != Status.NOT_STARTED) {
      return false;
    }
    mCoreJob.start();
    return true;
  }

  /**
   * Cancels the job; its listeners hear that it has failed.
   *
   * @return true if the job was running and is cancelled
   */
  public boolean cancel() {
    Status status = getStatus();
    if (status == Status.SUCCEEDED || status == Status.FAILED) {
      return false;
    }
    mCoreJob.cancel();
    return true;
  }

  public Status getStatus() {
    JobStatus status = mCoreJob.getStatus();
    return status != null ? Status.values()[status.ordinal()] : Status.NOT_STARTED;
  }

  /**
   * The job's progress, from 0 to 100.
   */
  public int getProgress() {
    return mCoreJob.getProgress();
  }

  /**
   * The error that made the job fail, or null.
   */
  public ArcGISRuntimeException getError() {
    return ArcGISRuntimeException.createFromInternal(mCoreJob.getError());
  }

  /**
   * The job's result once it has succeeded, else null.
   */
  public abstract Object getResult();

  /**
   * Adds a listener to run when the job has succeeded or failed; it runs at once if the job has already ended.
   */
  public void addJobDoneListener(Runnable listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    Status status = getStatus();
    boolean ended = status == Status.SUCCEEDED || status == Status.FAILED;
    Runnable[] listeners = null;
    synchronized (mJobDoneListeners) {
      mJobDoneListeners.add(listener);
      if (mJobDoneNotified) {
        listeners = new Runnable[] { listener };
      } else if (ended) {
        mJobDoneNotified = true;
        listeners = mJobDoneListeners.toArray(new Runnable[0]);
      }
    }
    if (listeners != null) {
      for (Runnable doneListener : listeners) {
        doneListener.run();
      }
    }
  }

  public boolean removeJobDoneListener(Runnable listener) {
    return mJobDoneListeners.remove(listener);
  }

  public void addProgressChangedListener(Runnable listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    mProgressChangedListeners.add(listener);
  }

  public boolean removeProgressChangedListener(Runnable listener) {
    return mProgressChangedListeners.remove(listener);
  }

  /**
   * The URL of the service that runs the job.
   */
  @Override
  public String getUri() {
    return mUri;
  }

  public void setUri(String uri) {
    mUri = uri;
  }

  /**
   * The credential used for the service requests of the job.
   */
  @Override
  public Credential getCredential() {
    return mCredential;
  }

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  /**
   * The configuration of the service requests of the job.
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }
}
