package com.engiweb.job.backend.dao;

import com.engiweb.job.backend.dao.db.JobAbstractDAO;
import com.engiweb.logger.ILogger;

/**
 * Stand-in for the maker's DAO of the job queue (com.engiweb.job.backend.dao.JobDAO).
 */
public class JobDAO extends JobAbstractDAO {

	public JobDAO(ILogger logger) {
		super(logger);
	}
}
