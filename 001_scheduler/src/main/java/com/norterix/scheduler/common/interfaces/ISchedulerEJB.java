package com.norterix.scheduler.common.interfaces;

import com.norterix.scheduler.common.frontendbean.ConfigurationBean;
import com.norterix.scheduler.common.frontendbean.SchedulerBean;
import com.norterix.scheduler.common.frontendbean.SchedulerPropBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

import java.util.List;

/**
 * Contract for schedulers, their properties and pre-configured schedulers. Every property method
 * takes the owning SchedulerBean next to the property bean or beans. insertProperty takes a whole
 * BeanList but returns a single SchedulerPropBean. modifyConfiguration takes a plain
 * java.util.List rather than a BeanList, so callers build different collection types for these two
 * calls. findAllSchedulers and find have the same parameters, so a caller chooses between them by
 * name alone. synchronize and the configuration methods stand apart from the generic set.
 */
public interface ISchedulerEJB extends AbstractISchedulerEJB {
	
	/**
	 * As a compile-time String constant its text is copied into every class that reads it; rebuild
	 * those classes after editing it.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor Inc. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";
	
	//********************************************************************************************
	//* GENERIC INTERFACE:
	//********************************************************************************************

	// Find all the schedulers: 
	public BeanList<SchedulerBean> findAllSchedulers(SchedulerBean schedulerBean, Paging paging, String token, String realm) throws BackendException;
	
	// Find scheduler by Context:
	public BeanList<SchedulerBean> find(SchedulerBean schedulerBean, Paging paging, String token, String realm) throws BackendException;
	
	// Insert scheduler by Context:
	public SchedulerBean insert(SchedulerBean schedulerBean, String token, String realm) throws BackendException;
	
	// Delete scheduler by Context:
	public void delete(SchedulerBean schedulerBean, String token, String realm) throws BackendException;
	
	// Modify scheduler by Context:
	public SchedulerBean modify(SchedulerBean schedulerBean, String token, String realm) throws BackendException;
	
	// Find schedulerProp by Context:
	public BeanList<SchedulerPropBean> findProperty(SchedulerPropBean schedulerPropertyBean,SchedulerBean schedulerBean, Paging paging, String token, String realm) throws BackendException;
	
	// Insert schedulerProp by Context:
	public SchedulerPropBean insertProperty(BeanList<SchedulerPropBean> schedulerPropertyBeans,SchedulerBean schedulerBean, String token, String realm) throws BackendException;
	
	// Delete schedulerProp by Context:
	public void deleteProperty(SchedulerPropBean schedulerPropertyBean,SchedulerBean schedulerBean, String token, String realm) throws BackendException;
	
	// Modify schedulerProp by Context:
	public void modifyProperty(BeanList<SchedulerPropBean> schedulerPropertyBeans, SchedulerBean schedulerBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* Special METHOD used to synchronize scheduler with its entries in the database
	//********************************************************************************************
	
	// Synchronize scheduler with its entries in the database:
	public void synchronize(SchedulerBean schedulerBean, String token, String realm) throws BackendException;
	
	//********************************************************************************************
	//* Special METHOD used to retrieve and modify pre-configured schedulers
	//********************************************************************************************
	
	// Find configuration by Context:
	public BeanList<ConfigurationBean> findConfiguration(ConfigurationBean configurationBean, Paging paging, String token, String realm) throws BackendException;
	
	// Modify configuration by Context:
	public void modifyConfiguration(List<ConfigurationBean> configurationBeans, String token, String realm) throws BackendException;
}
