package com.norterix.scheduler.backend.bean;

/**
 * A node of the task tree of a timer: a work, run after its parent ends well (execution 0) or badly (1); timer and work are read from timerId and workId.
 */
public class TimerWork extends CompositeKeyBean {

	private static final long serialVersionUID = 1L;

	private Long timerId;

	private Timer timer;

	private Long workId;

	private Work work;

	private Long parentId;

	private Integer execution;

	private Long seqOrder;

	private String identifier;

	public Long getTimerId() {
		return timerId;
	}

	public void setTimerId(Long timerId) {
		this.timerId = timerId;
	}

	public Timer getTimer() {
		return timer;
	}

	public void setTimer(Timer timer) {
		this.timer = timer;
	}

	public Long getWorkId() {
		return workId;
	}

	public void setWorkId(Long workId) {
		this.workId = workId;
	}

	public Work getWork() {
		return work;
	}

	public void setWork(Work work) {
		this.work = work;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public Integer getExecution() {
		return execution;
	}

	public void setExecution(Integer execution) {
		this.execution = execution;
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
}
