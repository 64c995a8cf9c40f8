/*
 * A client-side proxy for the timer-history remote interface. Each of its nine interface methods
 * either calls a servant in the same ORB directly, or marshals its arguments into an IIOP request
 * and unmarshals the reply. Each of those nine runs the same loop: ask Util.isLocal, try the
 * colocated servant with copied arguments, and otherwise write the arguments in parameter order,
 * invoke, and read the typed result. The static fields hold Class objects that all methods share;
 * classForName fills them lazily on first use. Errors take one route everywhere: BackendException
 * reaches the caller as a BackendException, rolled-back transactions become
 * EJBTransactionRolledbackException, and every other RemoteException becomes EJBException.
 */
package com.norterix.scheduler.backend.core.remote;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBException;
import javax.ejb.EJBTransactionRolledbackException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.transaction.TransactionRolledbackException;

import org.omg.CORBA.SystemException;

/**
 * Extends javax.rmi.CORBA.Stub, so the ORB delegate behind it supplies _request, _invoke,
 * _releaseReply, _servant_preinvoke and _orb. The class keeps no fields of its own apart from the
 * static arrays and caches below.
 */
public class _TimerHistoryRemote_Stub
        extends Stub
        implements com.norterix.scheduler.backend.core.remote.TimerHistoryRemote, java.rmi.Remote {

    /**
     * These are the repository IDs reported by _ids: the remote interface first, then
     * ITimerHistoryEJB, which the stub also answers to. A type check or narrow to either interface
     * can succeed through this list.
     */
    private static final String[] _type_ids = {
            "RMI:com.norterix.scheduler.backend.core.remote.TimerHistoryRemote:0000000000000000",
            "RMI:com.norterix.scheduler.common.interfaces.ITimerHistoryEJB:0000000000000000"
    };

    /**
     * Lazily filled caches of the Class objects passed to write_value, read_value and
     * _servant_preinvoke. Each use site reads the field and, while it is still null, calls
     * classForName and stores the result, so the lookup normally happens once per class. The
     * fields are neither volatile nor locked, so two threads making a first call may both look the
     * class up; both then store the same Class object.
     */
    static Class timerHistoryBeanClass;
    /**
     * The Class of java.lang.String, shared by every String argument of every method.
     */
    static Class stringClass;
    /**
     * Used only when a reply carries the BackendEx repository ID, so it stays null until the first
     * remote BackendException arrives.
     */
    static Class backendExceptionClass;
    /**
     * The type the servant must implement for the direct local call; it is handed to
     * _servant_preinvoke and the servant is then cast to it.
     */
    static Class iTimerHistoryEJBClass;
    /**
     * Only the two paged queries, find and findGroupKeys, write a Paging argument and use this
     * field.
     */
    static Class pagingClass;
    /**
     * Used to read the results of the five list-returning methods: findGroupKeys, find,
     * findForSchedulerChart, findForTaskChart and findAll.
     */
    static Class beanListClass;

    /**
     * Returns the shared static array itself, not a copy, so every instance reports the same two
     * IDs.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Takes a TimerHistoryBean and two strings and returns the bean the servant hands back. On the
     * local path the caller never receives the servant's own object, because the result is copied
     * before return, much as the remote path produces a fresh one by unmarshalling. Example:
     * modify(b, "s1", "s2") against a remote target writes b, then "s1", then "s2", and reads one
     * TimerHistoryBean.
     */
    public com.norterix.scheduler.common.frontendbean.TimerHistoryBean modify(com.norterix.scheduler.common.frontendbean.TimerHistoryBean arg0, java.lang.String arg1, java.lang.String arg2)
            throws com.engiweb.toolkit.common.BackendException {
        try {
            // This loop is left only by return or throw. A continue restarts the whole call, local
            // check included, when no servant is available or the ORB asks for the request to be
            // remarshalled.
            for (; ; ) {
                // Util.isLocal is asked again on every pass, so after a continue the call may take
                // either path.
                if (Util.isLocal(this)) {
                    // Obtains the servant behind this reference, checked against ITimerHistoryEJB.
                    // The ServantObject obtained here must be handed back to _servant_postinvoke,
                    // which the finally block below does on every exit.
                    org.omg.CORBA.portable.ServantObject so =
                            _servant_preinvoke("modify", iTimerHistoryEJBClass != null ? iTimerHistoryEJBClass
                                    : (iTimerHistoryEJBClass = classForName("com.norterix.scheduler.common.interfaces.ITimerHistoryEJB")));
                    // A null result means the servant cannot be used directly for this call. The
                    // loop then starts over instead of falling through, and _servant_postinvoke is
                    // not called because nothing was obtained.
                    if (so == null)
                        continue;
                    try {
                        // The bean is copied through the ORB so the servant gets the same
                        // pass-by-value view as a remote caller and cannot alter the caller's
                        // object. The two String arguments are passed unchanged because strings
                        // are immutable.
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean copy_arg0 = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) Util.copyObject(arg0, _orb());
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean result = ((com.norterix.scheduler.common.interfaces.ITimerHistoryEJB) so.servant).modify(copy_arg0, arg1, arg2);
                        // Copies the return value for the same reason, so later changes the
                        // servant makes to its own object do not show up in the caller's copy, nor
                        // the other way round.
                        return (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) Util.copyObject(result, _orb());
                    } catch (Throwable ex) {
                        // The thrown object is copied too, so the caller never holds an exception
                        // that shares state with the servant.
                        Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                        // A BackendException is the declared checked exception and goes out as
                        // that type. Any other copy goes through Util.wrapException, and when that
                        // yields a RemoteException, the method-level handlers turn it into an EJB
                        // exception.
                        if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
                            throw (com.engiweb.toolkit.common.BackendException) exCopy;
                        }
                        throw Util.wrapException(exCopy);
                    } finally {
                        // Runs on return and on throw alike, so the servant obtained above is
                        // always released.
                        _servant_postinvoke(so);
                    }
                }

                // Declared outside the inner try so that the finally below can release whichever
                // reply stream was obtained. It remains null when no reply stream was ever
                // assigned.
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    try {
                        // The second argument, true, marks the request as one that expects a
                        // reply; every method here passes true, including the void ones.
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("modify", true);
                        // Arguments are written in declaration order and the receiving side reads
                        // them by position, so reordering these calls or changing the Class passed
                        // to write_value breaks the exchange.
                        $out.write_value((Serializable) arg0, timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        $out.write_value((Serializable) arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $out.write_value((Serializable) arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        // _invoke sends the request and waits for the reply. A normal reply yields
                        // the stream the result is read from; a user exception arrives as
                        // ApplicationException and a retry request as RemarshalException, both
                        // handled below.
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        // The declared class tells the stream which type to expect, and the cast
                        // to TimerHistoryBean fails with ClassCastException if another type comes
                        // back.
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean $result = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) $in.read_value(timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                        // For a user exception, the reply body starts with the exception's
                        // repository ID string, which is read first to decide how to unmarshal the
                        // rest.
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                        String _id = $in.read_string();
                        // Only the BackendEx ID is recognised. For example, a reply starting with
                        // any other ID raises UnexpectedException carrying that ID, and because it
                        // is a RemoteException, the method-level handler rethrows it as
                        // EJBException.
                        if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                            throw (com.engiweb.toolkit.common.BackendException) $in.read_value(backendExceptionClass != null ? backendExceptionClass : (backendExceptionClass = classForName("com.engiweb.toolkit.common.BackendException")));
                        else
                            throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // The ORB asked for the request to be sent again, for instance after a
                        // location forward. The continue re-enters the loop, and the finally
                        // releases the reply stream first.
                        continue;
                    }
                } catch (SystemException ex) {
                    // Util.mapSystemException converts a CORBA system exception into an RMI
                    // RemoteException, which is thrown here and so also reaches the method-level
                    // handlers.
                    throw Util.mapSystemException(ex);
                } finally {
                    // Runs on return, throw and continue, so each reply stream is released before
                    // the method exits or retries.
                    _releaseReply($in);
                }
            }
        } catch (TransactionRolledbackException ex) {
            // TransactionRolledbackException is itself a RemoteException, so this handler has to
            // come before the general one. It covers, for example, a CORBA TRANSACTION_ROLLEDBACK
            // mapped above, and builds the EJB exception with no message and the original as
            // cause.
            throw new EJBTransactionRolledbackException(null, ex);
        } catch (RemoteException ex) {
            // Every other remote failure, including UnexpectedException and wrapped local errors,
            // reaches the caller as the unchecked EJBException. This leaves BackendException as
            // the only checked exception the method declares.
            throw new EJBException(ex);
        }
    }

    /**
     * Follows the same call pattern as modify, with a bean, a Paging object and two strings, and
     * returns a BeanList. The two non-string arguments are copied together, so any aliasing
     * between them survives on the local path.
     */
    public com.engiweb.pm.entity.BeanList findGroupKeys(com.norterix.scheduler.common.frontendbean.TimerHistoryBean arg0, com.engiweb.pm.entity.Paging arg1, java.lang.String arg2, java.lang.String arg3)
            throws com.engiweb.toolkit.common.BackendException {
        try {
            for (; ; ) {
                if (Util.isLocal(this)) {
                    org.omg.CORBA.portable.ServantObject so =
                            _servant_preinvoke("findGroupKeys", iTimerHistoryEJBClass != null ? iTimerHistoryEJBClass
                                    : (iTimerHistoryEJBClass = classForName("com.norterix.scheduler.common.interfaces.ITimerHistoryEJB")));
                    if (so == null)
                        continue;
                    try {
                        // Both objects go into one array and are copied in a single
                        // Util.copyObjects call, which preserves shared references. If the bean
                        // and the Paging refer to a common object, their copies still share one
                        // copy of it.
                        Object[] _arguments = new Object[2];
                        _arguments[0] = arg0;
                        _arguments[1] = arg1;
                        _arguments = (Object[]) Util.copyObjects(_arguments, _orb());
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean copy_arg0 = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) _arguments[0];
                        com.engiweb.pm.entity.Paging copy_arg1 = (com.engiweb.pm.entity.Paging) _arguments[1];
                        // The strings go through unchanged, as in modify.
                        com.engiweb.pm.entity.BeanList result = ((com.norterix.scheduler.common.interfaces.ITimerHistoryEJB) so.servant).findGroupKeys(copy_arg0, copy_arg1, arg2, arg3);
                        // The BeanList is copied as a whole object graph, so the list and the
                        // objects it holds are new objects for the caller.
                        return (com.engiweb.pm.entity.BeanList) Util.copyObject(result, _orb());
                    } catch (Throwable ex) {
                        Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
                            throw (com.engiweb.toolkit.common.BackendException) exCopy;
                        }
                        throw Util.wrapException(exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }
                }

                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("findGroupKeys", true);
                        $out.write_value((Serializable) arg0, timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        // Paging is written second, with its own cached Class, matching the order
                        // of the interface method's parameters.
                        $out.write_value((Serializable) arg1, pagingClass != null ? pagingClass : (pagingClass = classForName("com.engiweb.pm.entity.Paging")));
                        $out.write_value((Serializable) arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $out.write_value((Serializable) arg3, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        // The BeanList is read using its cached class; the first remote call of
                        // any list-returning method fills that cache.
                        com.engiweb.pm.entity.BeanList $result = (com.engiweb.pm.entity.BeanList) $in.read_value(beanListClass != null ? beanListClass : (beanListClass = classForName("com.engiweb.pm.entity.BeanList")));
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                        String _id = $in.read_string();
                        if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                            throw (com.engiweb.toolkit.common.BackendException) $in.read_value(backendExceptionClass != null ? backendExceptionClass : (backendExceptionClass = classForName("com.engiweb.toolkit.common.BackendException")));
                        else
                            throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // Retries after a RemarshalException, as in modify. The next pass writes
                        // all four values again from the original arguments into a new request.
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply($in);
                }
            }
        } catch (TransactionRolledbackException ex) {
            throw new EJBTransactionRolledbackException(null, ex);
        } catch (RemoteException ex) {
            throw new EJBException(ex);
        }
    }

    /**
     * Has the same structure and parameter list as findGroupKeys. Only the operation name sent to
     * the ORB and the servant method called differ, so the server tells the two apart solely by
     * that name.
     */
    public com.engiweb.pm.entity.BeanList find(com.norterix.scheduler.common.frontendbean.TimerHistoryBean arg0, com.engiweb.pm.entity.Paging arg1, java.lang.String arg2, java.lang.String arg3)
            throws com.engiweb.toolkit.common.BackendException {
        try {
            for (; ; ) {
                if (Util.isLocal(this)) {
                    org.omg.CORBA.portable.ServantObject so =
                            _servant_preinvoke("find", iTimerHistoryEJBClass != null ? iTimerHistoryEJBClass
                                    : (iTimerHistoryEJBClass = classForName("com.norterix.scheduler.common.interfaces.ITimerHistoryEJB")));
                    if (so == null)
                        continue;
                    try {
                        Object[] _arguments = new Object[2];
                        _arguments[0] = arg0;
                        _arguments[1] = arg1;
                        // The combined copy keeps shared references between the filter bean and
                        // the Paging, as in findGroupKeys.
                        _arguments = (Object[]) Util.copyObjects(_arguments, _orb());
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean copy_arg0 = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) _arguments[0];
                        com.engiweb.pm.entity.Paging copy_arg1 = (com.engiweb.pm.entity.Paging) _arguments[1];
                        com.engiweb.pm.entity.BeanList result = ((com.norterix.scheduler.common.interfaces.ITimerHistoryEJB) so.servant).find(copy_arg0, copy_arg1, arg2, arg3);
                        return (com.engiweb.pm.entity.BeanList) Util.copyObject(result, _orb());
                    } catch (Throwable ex) {
                        // The copy is held as Object here and cast back to Throwable for wrapping,
                        // which behaves the same as the Throwable-typed variable in modify.
                        Object exCopy = Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
                            throw (com.engiweb.toolkit.common.BackendException) exCopy;
                        }
                        throw Util.wrapException((Throwable) exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }
                }

                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    try {
                        // The operation name "find" must match the name the server dispatches on.
                        // Everything written below follows findGroupKeys exactly.
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("find", true);
                        $out.write_value((Serializable) arg0, timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        $out.write_value((Serializable) arg1, pagingClass != null ? pagingClass : (pagingClass = classForName("com.engiweb.pm.entity.Paging")));
                        $out.write_value((Serializable) arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $out.write_value((Serializable) arg3, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        com.engiweb.pm.entity.BeanList $result = (com.engiweb.pm.entity.BeanList) $in.read_value(beanListClass != null ? beanListClass : (beanListClass = classForName("com.engiweb.pm.entity.BeanList")));
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                        String _id = $in.read_string();
                        if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                            throw (com.engiweb.toolkit.common.BackendException) $in.read_value(backendExceptionClass != null ? backendExceptionClass : (backendExceptionClass = classForName("com.engiweb.toolkit.common.BackendException")));
                        else
                            throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply($in);
                }
            }
        } catch (TransactionRolledbackException ex) {
            throw new EJBTransactionRolledbackException(null, ex);
        } catch (RemoteException ex) {
            throw new EJBException(ex);
        }
    }

    /**
     * Marshalled like modify: one bean and two strings go out, and one TimerHistoryBean comes
     * back. Because arg0 itself is never handed to the servant, any values the server sets during
     * insert reach the caller only through this return value, not through arg0.
     */
    public com.norterix.scheduler.common.frontendbean.TimerHistoryBean insert(com.norterix.scheduler.common.frontendbean.TimerHistoryBean arg0, java.lang.String arg1, java.lang.String arg2)
            throws com.engiweb.toolkit.common.BackendException {
        try {
            for (; ; ) {
                if (Util.isLocal(this)) {
                    org.omg.CORBA.portable.ServantObject so =
                            _servant_preinvoke("insert", iTimerHistoryEJBClass != null ? iTimerHistoryEJBClass
                                    : (iTimerHistoryEJBClass = classForName("com.norterix.scheduler.common.interfaces.ITimerHistoryEJB")));
                    if (so == null)
                        continue;
                    try {
                        // Copying arg0 here keeps the caller's bean unchanged even when the
                        // servant runs in the same process.
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean copy_arg0 = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) Util.copyObject(arg0, _orb());
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean result = ((com.norterix.scheduler.common.interfaces.ITimerHistoryEJB) so.servant).insert(copy_arg0, arg1, arg2);
                        return (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) Util.copyObject(result, _orb());
                    } catch (Throwable ex) {
                        Object exCopy = Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
                            throw (com.engiweb.toolkit.common.BackendException) exCopy;
                        }
                        throw Util.wrapException((Throwable) exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }
                }

                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    try {
                        // Only the operation name differs from modify's request; the argument
                        // layout is the same three values.
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("insert", true);
                        $out.write_value((Serializable) arg0, timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        $out.write_value((Serializable) arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $out.write_value((Serializable) arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean $result = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) $in.read_value(timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                        String _id = $in.read_string();
                        if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                            throw (com.engiweb.toolkit.common.BackendException) $in.read_value(backendExceptionClass != null ? backendExceptionClass : (backendExceptionClass = classForName("com.engiweb.toolkit.common.BackendException")));
                        else
                            throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply($in);
                }
            }
        } catch (TransactionRolledbackException ex) {
            throw new EJBTransactionRolledbackException(null, ex);
        } catch (RemoteException ex) {
            throw new EJBException(ex);
        }
    }

    /**
     * Takes the bean and two strings and returns a BeanList. There is no Paging argument, so only
     * the bean needs copying on the local path.
     */
    public com.engiweb.pm.entity.BeanList findForSchedulerChart(com.norterix.scheduler.common.frontendbean.TimerHistoryBean arg0, java.lang.String arg1, java.lang.String arg2)
            throws com.engiweb.toolkit.common.BackendException {
        try {
            for (; ; ) {
                if (Util.isLocal(this)) {
                    org.omg.CORBA.portable.ServantObject so =
                            _servant_preinvoke("findForSchedulerChart", iTimerHistoryEJBClass != null ? iTimerHistoryEJBClass
                                    : (iTimerHistoryEJBClass = classForName("com.norterix.scheduler.common.interfaces.ITimerHistoryEJB")));
                    if (so == null)
                        continue;
                    try {
                        // A single argument needs no shared-reference handling, so copyObject is
                        // used instead of copyObjects.
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean copy_arg0 = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) Util.copyObject(arg0, _orb());
                        com.engiweb.pm.entity.BeanList result = ((com.norterix.scheduler.common.interfaces.ITimerHistoryEJB) so.servant).findForSchedulerChart(copy_arg0, arg1, arg2);
                        return (com.engiweb.pm.entity.BeanList) Util.copyObject(result, _orb());
                    } catch (Throwable ex) {
                        Object exCopy = Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
                            throw (com.engiweb.toolkit.common.BackendException) exCopy;
                        }
                        throw Util.wrapException((Throwable) exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }
                }

                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    try {
                        // Writes three values and reads a BeanList, the same layout as
                        // findForTaskChart and findAll.
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("findForSchedulerChart", true);
                        $out.write_value((Serializable) arg0, timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        $out.write_value((Serializable) arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $out.write_value((Serializable) arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        com.engiweb.pm.entity.BeanList $result = (com.engiweb.pm.entity.BeanList) $in.read_value(beanListClass != null ? beanListClass : (beanListClass = classForName("com.engiweb.pm.entity.BeanList")));
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                        String _id = $in.read_string();
                        if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                            throw (com.engiweb.toolkit.common.BackendException) $in.read_value(backendExceptionClass != null ? backendExceptionClass : (backendExceptionClass = classForName("com.engiweb.toolkit.common.BackendException")));
                        else
                            throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply($in);
                }
            }
        } catch (TransactionRolledbackException ex) {
            throw new EJBTransactionRolledbackException(null, ex);
        } catch (RemoteException ex) {
            throw new EJBException(ex);
        }
    }

    /**
     * Has the same arguments and result type as findForSchedulerChart; the operation name sent and
     * the servant method invoked are the only differences.
     */
    public com.engiweb.pm.entity.BeanList findForTaskChart(com.norterix.scheduler.common.frontendbean.TimerHistoryBean arg0, java.lang.String arg1, java.lang.String arg2)
            throws com.engiweb.toolkit.common.BackendException {
        try {
            for (; ; ) {
                if (Util.isLocal(this)) {
                    org.omg.CORBA.portable.ServantObject so =
                            _servant_preinvoke("findForTaskChart", iTimerHistoryEJBClass != null ? iTimerHistoryEJBClass
                                    : (iTimerHistoryEJBClass = classForName("com.norterix.scheduler.common.interfaces.ITimerHistoryEJB")));
                    if (so == null)
                        continue;
                    try {
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean copy_arg0 = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) Util.copyObject(arg0, _orb());
                        com.engiweb.pm.entity.BeanList result = ((com.norterix.scheduler.common.interfaces.ITimerHistoryEJB) so.servant).findForTaskChart(copy_arg0, arg1, arg2);
                        return (com.engiweb.pm.entity.BeanList) Util.copyObject(result, _orb());
                    } catch (Throwable ex) {
                        Object exCopy = Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
                            throw (com.engiweb.toolkit.common.BackendException) exCopy;
                        }
                        throw Util.wrapException((Throwable) exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }
                }

                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    try {
                        // The operation name "findForTaskChart" selects the server method, and the
                        // three values follow in parameter order.
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("findForTaskChart", true);
                        $out.write_value((Serializable) arg0, timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        $out.write_value((Serializable) arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $out.write_value((Serializable) arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        com.engiweb.pm.entity.BeanList $result = (com.engiweb.pm.entity.BeanList) $in.read_value(beanListClass != null ? beanListClass : (beanListClass = classForName("com.engiweb.pm.entity.BeanList")));
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                        String _id = $in.read_string();
                        if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                            throw (com.engiweb.toolkit.common.BackendException) $in.read_value(backendExceptionClass != null ? backendExceptionClass : (backendExceptionClass = classForName("com.engiweb.toolkit.common.BackendException")));
                        else
                            throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply($in);
                }
            }
        } catch (TransactionRolledbackException ex) {
            throw new EJBTransactionRolledbackException(null, ex);
        } catch (RemoteException ex) {
            throw new EJBException(ex);
        }
    }

    /**
     * Another bean-plus-two-strings query that returns a BeanList. It shares the cached bean,
     * String and BeanList classes with the other finders, so whichever of them runs first fills
     * those caches.
     */
    public com.engiweb.pm.entity.BeanList findAll(com.norterix.scheduler.common.frontendbean.TimerHistoryBean arg0, java.lang.String arg1, java.lang.String arg2)
            throws com.engiweb.toolkit.common.BackendException {
        try {
            for (; ; ) {
                if (Util.isLocal(this)) {
                    org.omg.CORBA.portable.ServantObject so =
                            _servant_preinvoke("findAll", iTimerHistoryEJBClass != null ? iTimerHistoryEJBClass
                                    : (iTimerHistoryEJBClass = classForName("com.norterix.scheduler.common.interfaces.ITimerHistoryEJB")));
                    if (so == null)
                        continue;
                    try {
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean copy_arg0 = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) Util.copyObject(arg0, _orb());
                        com.engiweb.pm.entity.BeanList result = ((com.norterix.scheduler.common.interfaces.ITimerHistoryEJB) so.servant).findAll(copy_arg0, arg1, arg2);
                        return (com.engiweb.pm.entity.BeanList) Util.copyObject(result, _orb());
                    } catch (Throwable ex) {
                        Object exCopy = Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
                            throw (com.engiweb.toolkit.common.BackendException) exCopy;
                        }
                        throw Util.wrapException((Throwable) exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }
                }

                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    try {
                        // The request is for "findAll"; the reply is read as a BeanList, like the
                        // other list queries.
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("findAll", true);
                        $out.write_value((Serializable) arg0, timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        $out.write_value((Serializable) arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $out.write_value((Serializable) arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        com.engiweb.pm.entity.BeanList $result = (com.engiweb.pm.entity.BeanList) $in.read_value(beanListClass != null ? beanListClass : (beanListClass = classForName("com.engiweb.pm.entity.BeanList")));
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                        String _id = $in.read_string();
                        if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                            throw (com.engiweb.toolkit.common.BackendException) $in.read_value(backendExceptionClass != null ? backendExceptionClass : (backendExceptionClass = classForName("com.engiweb.toolkit.common.BackendException")));
                        else
                            throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply($in);
                }
            }
        } catch (TransactionRolledbackException ex) {
            throw new EJBTransactionRolledbackException(null, ex);
        } catch (RemoteException ex) {
            throw new EJBException(ex);
        }
    }

    /**
     * Returns nothing, so success is signalled only by returning normally. Failure arrives as
     * BackendException or EJBException, as in the other methods.
     */
    public void delete(com.norterix.scheduler.common.frontendbean.TimerHistoryBean arg0, java.lang.String arg1, java.lang.String arg2)
            throws com.engiweb.toolkit.common.BackendException {
        try {
            for (; ; ) {
                if (Util.isLocal(this)) {
                    org.omg.CORBA.portable.ServantObject so =
                            _servant_preinvoke("delete", iTimerHistoryEJBClass != null ? iTimerHistoryEJBClass
                                    : (iTimerHistoryEJBClass = classForName("com.norterix.scheduler.common.interfaces.ITimerHistoryEJB")));
                    if (so == null)
                        continue;
                    try {
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean copy_arg0 = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) Util.copyObject(arg0, _orb());
                        ((com.norterix.scheduler.common.interfaces.ITimerHistoryEJB) so.servant).delete(copy_arg0, arg1, arg2);
                        // There is no result to copy, so the argument copy is the only copy made
                        // on the local path.
                        return;
                    } catch (Throwable ex) {
                        Object exCopy = Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
                            throw (com.engiweb.toolkit.common.BackendException) exCopy;
                        }
                        throw Util.wrapException((Throwable) exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }
                }

                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("delete", true);
                        $out.write_value((Serializable) arg0, timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        $out.write_value((Serializable) arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $out.write_value((Serializable) arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        // The reply stream of a normal return is discarded because there is
                        // nothing to read, so $in stays null on this path. It is set only when an
                        // ApplicationException supplies a stream.
                        _invoke($out);
                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                        String _id = $in.read_string();
                        if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                            throw (com.engiweb.toolkit.common.BackendException) $in.read_value(backendExceptionClass != null ? backendExceptionClass : (backendExceptionClass = classForName("com.engiweb.toolkit.common.BackendException")));
                        else
                            throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply($in);
                }
            }
        } catch (TransactionRolledbackException ex) {
            throw new EJBTransactionRolledbackException(null, ex);
        } catch (RemoteException ex) {
            throw new EJBException(ex);
        }
    }

    /**
     * Has the same shape as delete: a bean and two strings go in, nothing comes back, and a normal
     * return is the only sign of success.
     */
    public void clearAll(com.norterix.scheduler.common.frontendbean.TimerHistoryBean arg0, java.lang.String arg1, java.lang.String arg2)
            throws com.engiweb.toolkit.common.BackendException {
        try {
            for (; ; ) {
                if (Util.isLocal(this)) {
                    org.omg.CORBA.portable.ServantObject so =
                            _servant_preinvoke("clearAll", iTimerHistoryEJBClass != null ? iTimerHistoryEJBClass
                                    : (iTimerHistoryEJBClass = classForName("com.norterix.scheduler.common.interfaces.ITimerHistoryEJB")));
                    if (so == null)
                        continue;
                    try {
                        com.norterix.scheduler.common.frontendbean.TimerHistoryBean copy_arg0 = (com.norterix.scheduler.common.frontendbean.TimerHistoryBean) Util.copyObject(arg0, _orb());
                        ((com.norterix.scheduler.common.interfaces.ITimerHistoryEJB) so.servant).clearAll(copy_arg0, arg1, arg2);
                        return;
                    } catch (Throwable ex) {
                        Object exCopy = Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
                            throw (com.engiweb.toolkit.common.BackendException) exCopy;
                        }
                        throw Util.wrapException((Throwable) exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }
                }

                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("clearAll", true);
                        $out.write_value((Serializable) arg0, timerHistoryBeanClass != null ? timerHistoryBeanClass : (timerHistoryBeanClass = classForName("com.norterix.scheduler.common.frontendbean.TimerHistoryBean")));
                        $out.write_value((Serializable) arg1, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        $out.write_value((Serializable) arg2, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                        // As in delete, the normal reply is not kept.
                        _invoke($out);
                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream();
                        String _id = $in.read_string();
                        if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                            throw (com.engiweb.toolkit.common.BackendException) $in.read_value(backendExceptionClass != null ? backendExceptionClass : (backendExceptionClass = classForName("com.engiweb.toolkit.common.BackendException")));
                        else
                            throw new UnexpectedException(_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    // Also runs when the RemarshalException branch continues, so a retried
                    // clearAll never leaves a reply stream behind.
                    _releaseReply($in);
                }
            }
        } catch (TransactionRolledbackException ex) {
            throw new EJBTransactionRolledbackException(null, ex);
        } catch (RemoteException ex) {
            throw new EJBException(ex);
        }
    }

    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Turning the checked ClassNotFoundException into an Error lets the class-caching
            // expressions appear inline in every method. None of the handlers there catch Error,
            // so a missing class ends the call and reaches the caller unchanged, after the finally
            // blocks have run.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
