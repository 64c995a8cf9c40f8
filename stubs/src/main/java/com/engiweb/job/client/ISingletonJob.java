package com.engiweb.job.client;

/**
 * Stand-in for the maker's marker of the jobs that run once at a time in a realm.
 */
public interface ISingletonJob {
}
