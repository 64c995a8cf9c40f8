/*
 * Carries a work to the clients, with two property lists: props for the work itself, and
 * timerWorkProps for its place in a timer's task tree. Both lists hold WorkPropBean from the job
 * library. Id and realm are separate Longs rather than a composite key.
 */
package com.norterix.scheduler.common.frontendbean;

import com.engiweb.toolkit.common.FrontendBean;
import com.engiweb.job.common.bean.WorkPropBean;
import java.util.List;

/**
 * A work, as the clients see it; in the task tree of a timer it also carries its node: hierarchyId, its parent, order, identifier, execution policy (0 after a good end of the parent, 1 after a bad one) and the properties of the node.
 */
public class WorkBean extends FrontendBean {

	private static final long serialVersionUID = 1L;

	private Long id;

	private Long realm;

	private String name;

	/**
	 * The id of the job class, spelled with an underscore like the related-row fields of the other
	 * client beans.
	 */
	private Long className_id;

	private String context;

	/**
	 * A primitive boolean, so it reads false until set.
	 */
	private boolean used;

	private List<WorkPropBean> props;

	/**
	 * The tree node's own id, separate from id, which is the work's.
	 */
	private Long hierarchyId;

	/**
	 * The parent node's id in the same tree, as TimerWork.parentId holds it.
	 */
	private Long hierarchyIdParent;

	private Long seqOrder;

	private String identifier;

	/**
	 * Named differently from TimerWork, which calls the same 0 or 1 value execution.
	 */
	private Integer executionPolicy;

	/**
	 * Kept apart from props, so a node can carry values of its own next to those of the work.
	 */
	private List<WorkPropBean> timerWorkProps;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getRealm() {
		return realm;
	}

	public void setRealm(Long realm) {
		this.realm = realm;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getClassName_id() {
		return className_id;
	}

	public void setClassName_id(Long className_id) {
		this.className_id = className_id;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public List<WorkPropBean> getProps() {
		return props;
	}

	public void setProps(List<WorkPropBean> props) {
		this.props = props;
	}

	public Long getHierarchyId() {
		return hierarchyId;
	}

	public void setHierarchyId(Long hierarchyId) {
		this.hierarchyId = hierarchyId;
	}

	public Long getHierarchyIdParent() {
		return hierarchyIdParent;
	}

	public void setHierarchyIdParent(Long hierarchyIdParent) {
		this.hierarchyIdParent = hierarchyIdParent;
	}

	public Long getSeqOrder() {
		return seqOrder;
	}

	public void setSeqOrder(Long seqOrder) {
		this.seqOrder = seqOrder;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public Integer getExecutionPolicy() {
		return executionPolicy;
	}

	public void setExecutionPolicy(Integer executionPolicy) {
		this.executionPolicy = executionPolicy;
	}

	public List<WorkPropBean> getTimerWorkProps() {
		return timerWorkProps;
	}

	public void setTimerWorkProps(List<WorkPropBean> timerWorkProps) {
		this.timerWorkProps = timerWorkProps;
	}
}
