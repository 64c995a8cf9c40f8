/*
 * Data access for scheduler works and their properties, each scoped to a realm whose id is set on
 * every criteria bean or composite key. Public methods turn frontend beans into persistent beans
 * through the inherited converter and run queries, duplicate checks and saves through
 * cntSQL.cmdHome. Insert, modify and delete check both the physical key (realm plus id) and the
 * logical key (realm plus name, or realm, work id and name for properties). Inserting a work and
 * refreshing its properties both load the job class named by the work's ClassName record and seed
 * the properties from that job's initial list.
 */
package com.norterix.scheduler.backend.dao;

import com.norterix.scheduler.backend.bean.ClassName;
import com.norterix.scheduler.backend.bean.Realm;
import com.norterix.scheduler.backend.bean.Timer;
import com.norterix.scheduler.backend.bean.TimerWork;
import com.norterix.scheduler.backend.bean.Work;
import com.norterix.scheduler.backend.bean.WorkProp;
import com.norterix.scheduler.backend.bean.key.CompositeKey;
import com.norterix.scheduler.backend.core.AbstractSchedulerDAO;
import com.norterix.scheduler.common.errorhandling.SchedulerException;
import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.engiweb.job.client.ICrossJob;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.logger.ILogger;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no state of its own beyond what the superclass holds, so one instance serves any realm
 * given per call.
 */
public class WorkDAO extends AbstractSchedulerDAO {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5725-T18\n(C)Copyright Example Corp. 2014-2016.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * The logger goes to the superclass; checkJob uses it to record a missing job class before
     * raising the scheduler error.
     */
    public WorkDAO(ILogger logger) {
        super(logger);
    }

    /**
     * A null filter becomes an empty WorkBean, so every work in the realm matches; the realm from
     * r always overrides whatever realm the filter carried.
     */
    public BeanList<WorkBean> find(WorkBean bean, Paging paging, Realm r) throws BackendException {
        if (bean == null) {
            bean = new WorkBean();
        }
        Work findBean = (Work) converter.AB2HB(bean);
        findBean.setRealm(r.getId());
        findBean.addOrder("name", 0);
        BeanList<WorkBean> result = converter.list2BeanList(cntSQL.cmdHome.findByCriteria(findBean, paging));
        // Usage flags are filled in after paging, so only the works on the returned page cost an
        // extra query each.
        checkUsageStatus(result, r);
        return result;
    }

    /**
     * Method to verify if a work is used or not
     *
     * @param beanList
     * @throws BackendException
     */
    public void checkUsageStatus(BeanList<WorkBean> beanList, Realm r) throws BackendException {
        // A null list is left alone; an empty list runs no queries.
        if (beanList != null) {
            // One criteria object is reused for every bean; only the work id changes per
            // iteration, so the realm set once still applies to each query.
            TimerWork manyToOne = new TimerWork();
            manyToOne.setRealm(r.getId());
            for (WorkBean bean : beanList) {
                manyToOne.setWorkId(bean.getId());
                List<?> usedList = cntSQL.cmdHome.findByCriteria(manyToOne);
                // A work counts as used when at least one timer-work link exists for it in this
                // realm, whatever the timer.
                bean.setUsed(!usedList.isEmpty());
            }
        }
    }

    /**
     * Returns only the context column of matching works, ordered by context, so the cast to a list
     * of strings depends on setObjReturn("context") above.
     */
    public ArrayList<String> findContext(String serviceName, Realm r) throws BackendException {
        Work findBean = new Work();
        findBean.setRealm(r.getId());
        findBean.setContext(serviceName);
        findBean.addCriteria("context", serviceName, 5);
        findBean.setObjReturn("context");
        findBean.addOrder("context", 0);
        
        return (ArrayList<String>) (List<?>) cntSQL.cmdHome.findByCriteria(findBean);
    }
    
    /**
     * Runs the same context criteria as findContext, then clears the context on each matching work
     * and saves it; the works themselves are kept.
     */
    public void deleteContext(String serviceName, Realm r) throws BackendException {
        Work findBean = new Work();
        findBean.setRealm(r.getId());
        
        findBean.setContext(serviceName);
        findBean.addCriteria("context", serviceName, 5);
        
        List<?> result = cntSQL.cmdHome.findByCriteria(findBean);
        
        for (Object work : result) {
            ((Work)work).setContext(null);
            cntSQL.cmdHome.saveORupdate((Work)work);
        }
    }

    /**
     * Each check throws its own error code: the bean must exist, have no id yet, and carry a name
     * and a class name id.
     */
    public WorkBean insert(WorkBean bean, Realm r) throws BackendException {
        if (bean == null) {
            throw new SchedulerException(SchedulerException.WORK_INSERT_BEAN_NULL);
        }
        if (bean.getId() != null) {
            throw new SchedulerException(SchedulerException.WORK_INSERT_ID_NOTNULL);
        }
        if (bean.getName() == null) {
            throw new SchedulerException(SchedulerException.WORK_INSERT_NAME_NULL);
        }
        if (bean.getClassName_id() == null) {
            throw new SchedulerException(SchedulerException.WORK_INSERT_CLASSNAME_NULL);
        }
        // The class record and the job instance are resolved before anything is written, so an
        // unknown or unloadable job class aborts the insert with no row saved.
        ClassName findBean = checkClass(bean, r);
        ICrossJob icjInstance = checkJob(findBean);
        Work logicalBean = new Work();
        logicalBean.setRealm(r.getId());
        logicalBean.setName(bean.getName());
        // A lookup by realm and name that comes back with an id above zero means the logical key
        // is taken.
        logicalBean = (Work) cntSQL.cmdHome.checkID(logicalBean, false);
        if (logicalBean.getId() > 0) {
            throw new SchedulerException(SchedulerException.WORK_INSERT_LOGICKEY_USED);
        }
        Work insertBean = (Work) converter.AB2HB(bean);
        // The physical id always comes from createWorkGenId, never from the bean, which is why a
        // non-null id was rejected above.
        insertBean.setCompositeKey(new CompositeKey(r.getId(), createWorkGenId()));
        insertBean.setClassName(findBean);
        insertBean = (Work) cntSQL.cmdHome.saveORupdate(insertBean);
        // Initial properties come from the instantiated job and are linked to the id just saved,
        // so the work must be saved first to have that id.
        insertWorkProperties(icjInstance.getInitPropertyList(), insertBean, r);
        return (WorkBean) converter.HB2AB(insertBean);
    }

    /**
     * Deletes by id when one is given, otherwise by realm and name; a key that matches nothing is
     * silently ignored rather than raising an error.
     */
    public void delete(WorkBean bean, Realm r) throws BackendException {
        if (bean == null) {
            throw new SchedulerException(SchedulerException.WORK_DELETE_BEAN_NULL);
        }
        if (bean.getId() == null) {
            if (bean.getName() == null) {
                throw new SchedulerException(SchedulerException.WORK_DELETE_KEYS_NULL);
            }
            Work logicalBean = new Work();
            logicalBean.setRealm(r.getId());
            logicalBean.setName(bean.getName());
            logicalBean = (Work) cntSQL.cmdHome.checkID(logicalBean, false);
            if (logicalBean.getId() > 0) {
                cntSQL.cmdHome.delete(logicalBean);
            }
        } else {
            Work physicalBean = (Work) converter.AB2HB(bean);
            physicalBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
            physicalBean = (Work) cntSQL.cmdHome.checkID(physicalBean, false);
            if (physicalBean.getId() > 0) {
                cntSQL.cmdHome.delete(physicalBean);
            }
        }
    }

    /**
     * All four of bean, id, name and class name id are required before any lookup.
     */
    public WorkBean modify(WorkBean bean, Realm r) throws BackendException {
        if (bean == null) {
            throw new SchedulerException(SchedulerException.WORK_MODIFY_BEAN_NULL);
        }
        if (bean.getId() == null) {
            throw new SchedulerException(SchedulerException.WORK_MODIFY_ID_NULL);
        }
        if (bean.getName() == null) {
            throw new SchedulerException(SchedulerException.WORK_MODIFY_NAME_NULL);
        }
        if (bean.getClassName_id() == null) {
            throw new SchedulerException(SchedulerException.WORK_MODIFY_CLASSNAME_NULL);
        }
        Work modifyBean = new Work();
        modifyBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
        // The work is loaded by its physical key with the flag set to true; it is then used as the
        // stored record to compare ids against.
        modifyBean = (Work) cntSQL.cmdHome.checkID(modifyBean, true);
        Work logicalBean = new Work();
        logicalBean.setRealm(r.getId());
        logicalBean.setName(bean.getName());
        logicalBean = (Work) cntSQL.cmdHome.checkID(logicalBean, false);
        // Renaming is allowed only if the name is free or already belongs to this same work; for
        // example, saving work 7 as "nightly" passes if "nightly" is id 7 or unused, and fails if
        // it is id 9.
        if (logicalBean.getId() > 0 && logicalBean.getId() != modifyBean.getId()) {
            throw new SchedulerException(SchedulerException.WORK_MODIFY_WORKNAME_USED);
        }
        // The stored record is replaced by a fresh conversion of the bean, so fields come from the
        // bean, with only the key and class name set explicitly.
        modifyBean = (Work) converter.AB2HB(bean);
        modifyBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
        ClassName cn = new ClassName();
        cn.setCompositeKey(new CompositeKey(r.getId(), bean.getClassName_id()));
        // The class name is looked up in the same realm by its id and attached as the loaded
        // record, not as the id from the bean.
        cn = (ClassName) cntSQL.cmdHome.checkID(cn, true);
        modifyBean.setClassName(cn);
        // The returned bean is converted from the saved work before any property is written, so it
        // does not reflect property changes made below.
        WorkBean result = (WorkBean) converter.HB2AB(cntSQL.cmdHome.saveORupdate(modifyBean));
        if (bean.getProps() != null) {
            // Each property goes through the same physical load and logical-key check as the work
            // itself, using the property's own work id and name.
            for (WorkPropBean beanProp : bean.getProps()) {
                WorkProp beanPropModify = new WorkProp();
                beanPropModify.setCompositeKey(new CompositeKey(r.getId(), beanProp.getId()));
                beanPropModify = (WorkProp) cntSQL.cmdHome.checkID(beanPropModify, true);
                WorkProp beanPropLogic = new WorkProp();
                beanPropLogic.setRealm(r.getId());
                beanPropLogic.setWorkId(beanProp.getWorkId());
                beanPropLogic.setName(beanProp.getName());
                beanPropLogic = (WorkProp) cntSQL.cmdHome.checkID(beanPropLogic, false);
                if (beanPropLogic.getId() > 0 && beanPropLogic.getId() != beanPropModify.getId()) {
                    throw new SchedulerException(SchedulerException.WORKPROP_MODIFY_LOGICKEY_USED);
                }
                beanPropModify = (WorkProp) converter.AB2HB(beanProp);
                beanPropModify.setCompositeKey(new CompositeKey(r.getId(), beanProp.getId()));

                cntSQL.cmdHome.saveORupdate(beanPropModify);
            }
        }
        return result;
    }

    /**
     * Both the work bean and its id are required; a null timer filter matches every timer linked
     * to the work.
     */
    public BeanList<TimerBean> findWorkTimer(TimerBean timerBean, WorkBean workBean, Paging p, Realm r) throws BackendException {
        if (workBean == null) {
            throw new SchedulerException(SchedulerException.TIMERWORK_FIND_WORKBEAN_NULL);
        }
        if (workBean.getId() == null) {
            throw new SchedulerException(SchedulerException.TIMERWORK_FIND_WORKID_NULL);
        }
        if (timerBean == null) {
            timerBean = new TimerBean();
        }
        TimerWork findBean = new TimerWork();
        findBean.setRealm(r.getId());
        findBean.setWorkId(workBean.getId());
        findBean.setTimer((Timer) converter.AB2HB(timerBean));
        List<TimerWork> result = cntSQL.cmdHome.findByCriteria(findBean);
        // Keyed by timer id, so a timer linked to the work more than once appears only once; the
        // output order follows the map, not the query.
        HashMap<Long, Timer> hmT = new HashMap<Long, Timer>();
        for (int i = 0; i < result.size(); i++) {
            TimerWork tw = result.get(i);
            hmT.put(tw.getTimerId(), tw.getTimer());
        }

        BeanList<Timer> timers = new BeanList<Timer>();
        timers.addAll(hmT.values());
        // Page size and count are both set to the number of distinct timers, describing the whole
        // result as a single page on the Paging object the caller passed in.
        if (p == null) p = new Paging();
        p.setPageSize(timers.size());
        p.setCount(timers.size());
        return converter.list2BeanList(timers);
    }

    /**
     * A null property filter matches all properties, while a null work bean is an error because
     * its id scopes the search.
     */
    public BeanList<WorkPropBean> findProperty(WorkPropBean propBean, WorkBean bean, Paging paging, Realm r) throws BackendException {
        if (propBean == null) {
            propBean = new WorkPropBean();
        }
        if (bean == null) {
            throw new SchedulerException(SchedulerException.WORKPROP_FIND_BEAN_NULL);
        }
        Work logicalBean = (Work) converter.AB2HB(bean);
        logicalBean.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
        // Loads the parent work by realm and id with the flag set to true; the result is not used
        // further.
        logicalBean = (Work) cntSQL.cmdHome.checkID(logicalBean, true);

        WorkProp findBean = (WorkProp) converter.AB2HB(propBean);
        findBean.setWorkId(bean.getId());
        findBean.setRealm(r.getId());
        // Without paging every matching property is returned in one list.
        if (paging != null) {
            return converter.list2BeanList(cntSQL.cmdHome.findByCriteria(findBean, paging));
        } else {
            return converter.list2BeanList(cntSQL.cmdHome.findByCriteria(findBean));
        }
    }

    /**
     * The bean must exist, carry no id yet and have a name; its work id picks the parent.
     */
    public void insertProperty(WorkPropBean propBean, Realm r) throws BackendException {
        if (propBean == null) {
            throw new SchedulerException(SchedulerException.WORKPROP_INSERT_BEAN_NULL);
        }
        if (propBean.getId() != null) {
            throw new SchedulerException(SchedulerException.WORKPROP_INSERT_ID_NOTNULL);
        }
        if (propBean.getName() == null) {
            throw new SchedulerException(SchedulerException.WORKPROP_INSERT_NAME_NULL);
        }
        Work logicalBean = new Work();
        logicalBean.setCompositeKey(new CompositeKey(r.getId(), propBean.getWorkId()));
        // Loads the parent work by realm and work id with the flag set to true, before the
        // duplicate check; the returned value is not kept.
        cntSQL.cmdHome.checkID(logicalBean, true);
        WorkProp insertBean = new WorkProp();
        insertBean.setRealm(r.getId());
        insertBean.setName(propBean.getName());
        insertBean.setWorkId(propBean.getWorkId());
        // Realm, work id and name form the property's logical key; a found id above zero means the
        // name is already used on that work.
        insertBean = (WorkProp) cntSQL.cmdHome.checkID(insertBean, false);
        if (insertBean.getId() > 0) {
            throw new SchedulerException(SchedulerException.WORKPROP_INSERT_LOGICKEY_USED);
        }
        insertBean = (WorkProp) converter.AB2HB(propBean);
        // As with works, the physical id is always generated here, never taken from the bean.
        insertBean.setCompositeKey(new CompositeKey(r.getId(), createWorkPropGenId()));
        
        cntSQL.cmdHome.saveORupdate(insertBean);
    }

    /**
     * Mirrors delete: by id when present, otherwise by realm, work id and name, which then must
     * both be set; no match means nothing happens.
     */
    public void deleteProperty(WorkPropBean bean, Realm r) throws BackendException {
        if (bean == null) {
            throw new SchedulerException(SchedulerException.WORKPROP_DELETE_BEAN_NULL);
        }
        if (bean.getId() == null) {
            if (bean.getName() == null || bean.getWorkId() == null) {
                throw new SchedulerException(SchedulerException.WORKPROP_DELETE_KEYS_NULL);
            }
            WorkProp workProp = new WorkProp();
            workProp.setRealm(r.getId());
            workProp.setName(bean.getName());
            workProp.setWorkId(bean.getWorkId());
            workProp = (WorkProp) cntSQL.cmdHome.checkID(workProp, false);
            if (workProp.getId() > 0) {
                cntSQL.cmdHome.delete(workProp);
            }
        } else {
            WorkProp workProp = (WorkProp) converter.AB2HB(bean);
            workProp.setCompositeKey(new CompositeKey(r.getId(), bean.getId()));
            workProp = (WorkProp) cntSQL.cmdHome.checkID(workProp, false);
            if (workProp.getId() > 0) {
                cntSQL.cmdHome.delete(workProp);
            }
        }
    }

    /**
     * Id, work id and name are all required before any lookup.
     */
    public void modifyProperty(WorkPropBean workPropBean, Realm r) throws BackendException{
        if(workPropBean==null){
            throw new SchedulerException(SchedulerException.WORKPROP_MODIFY_BEAN_NULL);
        }
        if(workPropBean.getId()==null){
            throw new SchedulerException(SchedulerException.WORKPROP_MODIFY_ID_NULL);
        }
        if(workPropBean.getWorkId()==null){
            throw new SchedulerException(SchedulerException.WORKPROP_MODIFY_WORKID_NULL);
        }
        if(workPropBean.getName()==null){
            throw new SchedulerException(SchedulerException.WORKPROP_MODIFY_NAME_NULL);
        }
        
        Work work = new Work();
        
        work.setCompositeKey(new CompositeKey(r.getId(), workPropBean.getWorkId()));
        
        // The parent work is loaded first so the logical lookup below uses its stored id.
        work = (Work)cntSQL.cmdHome.checkID(work, true);
        
        WorkProp workPropPhisical = new WorkProp();
        workPropPhisical.setCompositeKey(new CompositeKey(r.getId(), workPropBean.getId()));
        
        workPropPhisical = (WorkProp)cntSQL.cmdHome.checkID(workPropPhisical, true);
        
        WorkProp workPropLogic = new WorkProp();
        workPropLogic.setRealm(r.getId());
        workPropLogic.setWorkId(work.getId());
        workPropLogic.setName(workPropBean.getName());
        
        workPropLogic = (WorkProp)cntSQL.cmdHome.checkID(workPropLogic, false);
        
        // A logical match is only a conflict when it is a different record from the one being
        // modified.
        if(workPropLogic!=null && workPropLogic.getId()>0){
            if(workPropLogic.getId()!=workPropPhisical.getId()){
                //Se non ho già modificato un record che ha la stessa chiave logica
                throw new SchedulerException(SchedulerException.WORKPROP_MODIFY_LOGICKEY_USED);
            }
        }
        
        // Saved under the bean's own id in the caller's realm, so the stored row is overwritten
        // with the bean's values.
        WorkProp workToUpdate = (WorkProp)converter.AB2HB(workPropBean);
        workToUpdate.setCompositeKey(new CompositeKey(r.getId(), workPropBean.getId()));
        
        cntSQL.cmdHome.saveORupdate(workToUpdate);
    }
    
    /**
     * Discards every property of the work and rebuilds the set from the job class's initial list;
     * values set by users are lost.
     */
    public void refreshProperties(WorkBean bean, Realm r) throws BackendException {
        if (bean == null) {
            throw new SchedulerException(SchedulerException.WORKPROP_REFRESH_BEAN_NULL);
        }
        if (bean.getId() == null) {
            throw new SchedulerException(SchedulerException.WORKPROP_REFRESH_ID_NULL);
        }
        if (bean.getClassName_id() == null) {
            throw new SchedulerException(SchedulerException.WORKPROP_REFRESH_CLASSNAMEID_NULL);
        }
        Work findWork = new Work();
        findWork.setRealm(r.getId());
        findWork.setId(bean.getId());
        // Both the work and its class are loaded before any delete, so a missing work or class
        // stops the refresh with properties intact.
        findWork = (Work) cntSQL.cmdHome.checkID(findWork, true);
        ClassName findBean = checkClass(bean, r);
        ICrossJob icjInstance = checkJob(findBean);

        WorkProp propBean = new WorkProp();
        propBean.setWorkId(bean.getId());
        propBean.setRealm(r.getId());
        for (WorkProp workProp : cntSQL.cmdHome.findByCriteria(propBean)) {
            cntSQL.cmdHome.delete(workProp);
        }
        // The deletes are committed before the new properties are inserted; if the inserts fail
        // afterwards, the old properties are already gone.
        cntSQL.cmdHome.commit();
        insertWorkProperties(icjInstance.getInitPropertyList(), findWork, r);
    }

    /**
     * Looks up the ClassName record by realm and the bean's class name id, with the flag set to
     * true.
     */
    private ClassName checkClass(WorkBean bean, Realm r) throws BackendException {
        ClassName findBean = new ClassName();
        findBean.setRealm(r.getId());
        findBean.setId(bean.getClassName_id());
        return (ClassName) cntSQL.cmdHome.checkID(findBean, true);
    }

    /**
     * The record's value is used as a fully qualified class name; newInstance needs an accessible
     * no-argument constructor.
     */
    private ICrossJob checkJob(ClassName findBean) throws BackendException {
        Class<ICrossJob> icjClass = null;
        ICrossJob icjInstance = null;
        try {
            icjClass = (Class<ICrossJob>) Class.forName(findBean.getValue());
        } catch (ClassNotFoundException e) {
            logger.error(e);
            // The error codes carry the insert prefix even when reached from refreshProperties.
            throw new SchedulerException(SchedulerException.WORK_INSERT_ICJ_CLASSNOTFOUND);
        }
        try {
            icjInstance = icjClass.newInstance();
        } catch (InstantiationException e) {
            throw new SchedulerException(SchedulerException.WORK_INSERT_ICJ_ISTANCENOTCREATED);
        } catch (IllegalAccessException e) {
            throw new SchedulerException(SchedulerException.WORK_INSERT_ICJ_ILLEGALACCESS);
        }
        return icjInstance;
    }

    /**
     * A null list inserts nothing; each entry gets a new generated id in the caller's realm and
     * the given work's id.
     */
    private void insertWorkProperties(List<WorkPropBean> bl, Work work, Realm r) throws BackendException {
        if (bl != null) {
            for (WorkPropBean workPropBean : bl) {
                WorkProp tmp = (WorkProp) converter.AB2HB(workPropBean);
                tmp.setWorkId(work.getCompositeKey().getId());
                tmp.setCompositeKey(new CompositeKey(r.getId(), createWorkPropGenId()));
                // A property without a mode is stored with mode 0.
                if (tmp.getMode() == null) {
                    tmp.setMode(0L);
                }
                cntSQL.cmdHome.saveORupdate(tmp);
            }
        }
    }
}
