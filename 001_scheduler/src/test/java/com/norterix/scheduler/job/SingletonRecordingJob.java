package com.norterix.scheduler.job;

import com.engiweb.job.client.ISingletonJob;

/**
 * A recording job of the tests that runs once at a time in a realm.
 */
public class SingletonRecordingJob extends RecordingJob implements ISingletonJob {
}
