/*
 * Client-side proxy for the WorkRemote interface over RMI-IIOP: each business method either
 * marshals its arguments into a CORBA request and unmarshals the reply, or, when the target object
 * lives in the same ORB, calls the IWorkEJB servant directly on copies of its arguments. Both
 * paths run inside a retry loop that starts over when the ORB asks for the request to be
 * re-marshalled or when the local servant cannot be obtained. A BackendException raised on the
 * server reaches the caller as itself, transaction rollbacks become
 * EJBTransactionRolledbackException, and every other remote failure becomes EJBException. The
 * static Class fields near the end are a cache shared by all methods and filled on first use
 * through loadClass.
 */
package com.norterix.scheduler.backend.core.remote;

import com.norterix.scheduler.common.frontendbean.TimerBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.norterix.scheduler.common.interfaces.IWorkEJB;
import com.engiweb.job.common.bean.WorkPropBean;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.ArrayList;

import javax.ejb.EJBException;
import javax.ejb.EJBTransactionRolledbackException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.transaction.TransactionRolledbackException;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends the CORBA Stub base, so _request, _invoke, _releaseReply, _servant_preinvoke,
 * _servant_postinvoke and _orb all go through the ORB delegate attached to this reference; every
 * business method follows the same two-branch pattern laid out in modify.
 */
public class _WorkRemote_Stub extends Stub implements WorkRemote, Remote {
    /**
     * Repository ids this reference reports, WorkRemote first and IWorkEJB second, so a narrow or
     * type check against either interface succeeds.
     */
    private static final String[] _type_ids = {"RMI:com.norterix.scheduler.backend.core.remote.WorkRemote:0000000000000000", "RMI:com.norterix.scheduler.common.interfaces.IWorkEJB:0000000000000000"};

    /**
     * Hands the ORB the shared array itself, which it uses to answer type checks on this
     * reference.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Sends operation "modify" with bean, user and lang and returns either the WorkBean read from
     * the reply or a copy of the local servant's result; BackendException is the only checked
     * exception the caller ever sees.
     */
    public WorkBean modify(WorkBean bean, String user, String lang) throws BackendException {
        try {
            // The loop repeats only through the continue statements; every other exit returns or
            // throws. Locality is tested again on each pass, so a retry can move the call between
            // the remote and the local branch.
            while (true) {
                // Util.isLocal asks the stub's delegate whether the servant lives in this process;
                // false sends the call over the wire.
                if (!Util.isLocal(this)) {
                    // Declared outside the inner try so the finally block can release whichever
                    // reply stream was obtained, from a normal reply or from an
                    // ApplicationException; it stays null if _invoke failed before returning
                    // anything.
                    InputStream _in = null;
                    try {
                        try {
                            // The true flag asks for a reply, so the call blocks until the server
                            // answers; the arguments must be written in the order the server reads
                            // them, here bean, then user, then lang.
                            OutputStream _out = (OutputStream)this._request("modify", true);
                            // The second argument gives write_value the declared type for value
                            // marshalling; the ternary loads the class once into the static cache
                            // and reuses it on every later call.
                            _out.write_value((Serializable)bean, (workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            // Both String arguments share the single stringClass cache entry.
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)lang, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            // _invoke sends the request and returns the reply stream; a user
                            // exception raised by the servant arrives as ApplicationException, a
                            // request that must be rebuilt as RemarshalException, and ORB failures
                            // as SystemException.
                            _in = (InputStream)this._invoke(_out);
                            // The reply body holds only the result, read back with WorkBean as its
                            // declared type.
                            WorkBean _result = (WorkBean)_in.read_value((workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            return _result;
                        } catch (ApplicationException _exception) {
                            // The exception's stream is positioned at the repository id of the
                            // raised exception; assigning it to _in lets the finally block release
                            // it.
                            _in = (InputStream)_exception.getInputStream();
                            // The id string must be read first, because the exception's own state
                            // follows it in the stream.
                            String _exception_id = _in.read_string();
                            // Only the BackendException id is recognised; its state is then read
                            // from the stream and thrown as the declared exception.
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                // Any other id becomes UnexpectedException, itself a
                                // RemoteException, so the outer handler turns it into
                                // EJBException; a server-side exception with an unknown id
                                // therefore reaches the caller as EJBException wrapping
                                // UnexpectedException carrying that id.
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            // RemarshalException means the ORB wants the request sent again, for
                            // example after a location forward; continue rebuilds the request from
                            // scratch and writes all arguments again.
                            continue;
                        }
                    } catch (SystemException _exception) {
                        // mapSystemException turns the CORBA system exception into its RMI
                        // counterpart; a transaction-rolled-back system exception comes out as
                        // TransactionRolledbackException, which the first outer catch picks up.
                        throw Util.mapSystemException(_exception);
                    } finally {
                        // Runs on every exit of the remote branch, continue included, so no reply
                        // buffer is held across a retry; _releaseReply is given null when no reply
                        // stream was obtained.
                        this._releaseReply(_in);
                    }
                } else {
                    // _servant_preinvoke looks up the local servant for this operation and checks
                    // it against IWorkEJB; it can return null, for instance when the servant is no
                    // longer local.
                    ServantObject _so = _servant_preinvoke("modify", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    // On null nothing has been invoked yet, so the loop simply retries and the
                    // next isLocal test may route the call remotely.
                    if (_so == null) {
                        continue;
                    }
                    // The servant call sits inside this try so that the finally below pairs every
                    // successful preinvoke with a postinvoke, whether the call returns or throws.
                    try {
                        // The argument is copied through the ORB so the servant gets the same
                        // value semantics as a remote caller; changes the servant makes to its
                        // parameter never reach the caller's bean. user and lang are Strings and
                        // are passed as they are.
                        WorkBean bean_copy = (WorkBean)Util.copyObject(bean, _orb());
                        // The servant's result is copied as well, so the caller never shares an
                        // object with the servant's state.
                        WorkBean _result = (WorkBean)Util.copyObject(((IWorkEJB)_so.servant).modify(bean_copy, user, lang), _orb());
                        return _result;
                    } catch (Throwable _ex) {
                        // Catches every throwable, BackendException included, and copies it
                        // through the ORB before deciding how to rethrow it.
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        // A copied BackendException is rethrown as declared, matching what the
                        // remote branch produces for the same failure.
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            // wrapException converts any other throwable into the client-side
                            // exception the remote path would have produced; if that is a
                            // RemoteException, the outer handlers below turn it into an EJB
                            // exception.
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Releases the servant obtained by preinvoke on every exit of the local
                        // branch.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            // Every other RemoteException, including UnexpectedException and mapped system
            // exceptions, leaves as the unchecked EJBException, which keeps the throws clause down
            // to BackendException.
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "findWorkTimer": writes tb, wb, p, user and lang in that order and returns the
     * BeanList from the reply, with the same retry and exception handling as modify.
     */
    public BeanList findWorkTimer(TimerBean tb, WorkBean wb, Paging p, String user, String lang) throws BackendException {
        try {
            while (true) {
                // After a remarshal or a null servant the loop comes back here, so for example a
                // first pass that finds no local servant makes this test decide again before
                // anything is sent.
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // The operation name selects the server-side method, so it must match
                            // exactly the name the server dispatches on.
                            OutputStream _out = (OutputStream)this._request("findWorkTimer", true);
                            _out.write_value((Serializable)tb, (timerBeanClass != null) ? timerBeanClass : (timerBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.TimerBean")));
                            _out.write_value((Serializable)wb, (workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            // Paging uses its own cached class, pagingClass, shared with find,
                            // insertProperty and findProperty.
                            _out.write_value((Serializable)p, (pagingClass != null) ? pagingClass : (pagingClass = _WorkRemote_Stub.loadClass("com.engiweb.pm.entity.Paging")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)lang, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _in = (InputStream)this._invoke(_out);
                            // The reply is read with BeanList as its declared type; beanListClass
                            // is shared with every method that sends or returns a BeanList.
                            BeanList _result = (BeanList)_in.read_value((beanListClass != null) ? beanListClass : (beanListClass = _WorkRemote_Stub.loadClass("com.engiweb.pm.entity.BeanList")));
                            return _result;
                        } catch (ApplicationException _exception) {
                            // As in modify, _in takes the exception stream so the finally block
                            // frees it even when a BackendException is thrown from here.
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            // Retrying re-marshals all five arguments into a new request; nothing
                            // from the abandoned request is reused.
                            continue;
                        }
                    } catch (SystemException _exception) {
                        // Any CORBA system failure while writing tb, wb or p, or during _invoke,
                        // ends up here and is rethrown as a RemoteException.
                        throw Util.mapSystemException(_exception);
                    } finally {
                        this._releaseReply(_in);
                    }
                } else {
                    // Servant lookup for "findWorkTimer" uses the same iWorkEJBClass cache entry
                    // as every other operation.
                    ServantObject _so = _servant_preinvoke("findWorkTimer", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    try {
                        // copyObjects copies the three non-String arguments in one call, so
                        // references shared among them stay shared in the copies; if wb and p
                        // pointed to one object, wb_copy and p_copy would too. The copies come
                        // back in the order passed, which fixes indexes 0 to 2.
                        Object[] _args_copy = Util.copyObjects(new Object[] { tb, wb, p }, _orb());
                        TimerBean tb_copy = (TimerBean)_args_copy[0];
                        WorkBean wb_copy = (WorkBean)_args_copy[1];
                        Paging p_copy = (Paging)_args_copy[2];
                        // The servant receives only copies, and its BeanList result is copied
                        // again before it is returned.
                        BeanList _result = (BeanList)Util.copyObject(((IWorkEJB)_so.servant).findWorkTimer(tb_copy, wb_copy, p_copy, user, lang), _orb());
                        return _result;
                    } catch (Throwable _ex) {
                        // Exception copying works as in modify; the copied throwable, not the
                        // servant's instance, is what leaves this method.
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Releases the servant whether findWorkTimer returned or threw.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "insertProperty": writes wb, props, p, user and lang and returns nothing; errors
     * follow the same mapping as modify.
     */
    public void insertProperty(WorkBean wb, BeanList props, Paging p, String user, String lang) throws BackendException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            OutputStream _out = (OutputStream)this._request("insertProperty", true);
                            _out.write_value((Serializable)wb, (workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            // props is marshalled as a BeanList value, written second between wb
                            // and p.
                            _out.write_value((Serializable)props, (beanListClass != null) ? beanListClass : (beanListClass = _WorkRemote_Stub.loadClass("com.engiweb.pm.entity.BeanList")));
                            _out.write_value((Serializable)p, (pagingClass != null) ? pagingClass : (pagingClass = _WorkRemote_Stub.loadClass("com.engiweb.pm.entity.Paging")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)lang, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            // There is no result to read; reaching the return means the server
                            // completed the call without raising a user exception.
                            this._invoke(_out);
                            return;
                        } catch (ApplicationException _exception) {
                            // Even a void operation can raise BackendException, whose state is
                            // read from this stream below.
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            // A remarshal sends all five arguments again, so the server may see
                            // the operation only after a second marshalling pass.
                            continue;
                        }
                    } catch (SystemException _exception) {
                        throw Util.mapSystemException(_exception);
                    } finally {
                        this._releaseReply(_in);
                    }
                } else {
                    // Preinvoke names "insertProperty" so the ORB can check the operation against
                    // the local servant.
                    ServantObject _so = _servant_preinvoke("insertProperty", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    try {
                        // wb, props and p are copied together, preserving any sharing between
                        // them, such as a bean held both by wb and inside props.
                        Object[] _args_copy = Util.copyObjects(new Object[] { wb, props, p }, _orb());
                        WorkBean wb_copy = (WorkBean)_args_copy[0];
                        BeanList props_copy = (BeanList)_args_copy[1];
                        Paging p_copy = (Paging)_args_copy[2];
                        ((IWorkEJB)_so.servant).insertProperty(wb_copy, props_copy, p_copy, user, lang);
                        // A void call has no result to copy back, so success just returns.
                        return;
                    } catch (Throwable _ex) {
                        // The thrown exception is still copied before it is rethrown, as in every
                        // local branch.
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "find": writes wb, p, user and lang and returns the BeanList from the reply or a
     * copy of the local servant's result.
     */
    public BeanList find(WorkBean wb, Paging p, String user, String lang) throws BackendException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // Four arguments follow, with no TimerBean, unlike findWorkTimer.
                            OutputStream _out = (OutputStream)this._request("find", true);
                            _out.write_value((Serializable)wb, (workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            _out.write_value((Serializable)p, (pagingClass != null) ? pagingClass : (pagingClass = _WorkRemote_Stub.loadClass("com.engiweb.pm.entity.Paging")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)lang, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _in = (InputStream)this._invoke(_out);
                            // The returned BeanList is unmarshalled as a fresh object owned by the
                            // caller.
                            BeanList _result = (BeanList)_in.read_value((beanListClass != null) ? beanListClass : (beanListClass = _WorkRemote_Stub.loadClass("com.engiweb.pm.entity.BeanList")));
                            return _result;
                        } catch (ApplicationException _exception) {
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                // The BackendException is rebuilt from the reply stream and thrown
                                // directly to the caller.
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            // As in every method, a remarshal starts over with a new request and a
                            // new reply stream.
                            continue;
                        }
                    } catch (SystemException _exception) {
                        throw Util.mapSystemException(_exception);
                    } finally {
                        // Frees the reply for find on normal, exceptional and retry exits alike.
                        this._releaseReply(_in);
                    }
                } else {
                    // A null servant for "find" sends control back to the top of the loop.
                    ServantObject _so = _servant_preinvoke("find", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    try {
                        // Two arguments are copied together, index 0 for wb and index 1 for p.
                        Object[] _args_copy = Util.copyObjects(new Object[] { wb, p }, _orb());
                        WorkBean wb_copy = (WorkBean)_args_copy[0];
                        Paging p_copy = (Paging)_args_copy[1];
                        // The servant sees wb_copy and p_copy, and its result is copied before the
                        // caller gets it.
                        BeanList _result = (BeanList)Util.copyObject(((IWorkEJB)_so.servant).find(wb_copy, p_copy, user, lang), _orb());
                        return _result;
                    } catch (Throwable _ex) {
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Pairs the preinvoke above with its release.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "deleteContext": takes three Strings, wid, appl and user, sends no lang argument
     * and returns nothing.
     */
    public void deleteContext(String wid, String appl, String user) throws BackendException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // All three arguments are Strings, so each is written with stringClass
                            // as its declared type.
                            OutputStream _out = (OutputStream)this._request("deleteContext", true);
                            _out.write_value((Serializable)wid, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)appl, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            // Success is signalled only by _invoke returning without an exception.
                            this._invoke(_out);
                            return;
                        } catch (ApplicationException _exception) {
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            // The same BackendException id check as the other operations applies
                            // here.
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            continue;
                        }
                    } catch (SystemException _exception) {
                        throw Util.mapSystemException(_exception);
                    } finally {
                        this._releaseReply(_in);
                    }
                } else {
                    // Servant lookup for "deleteContext"; a null result makes the loop retry.
                    ServantObject _so = _servant_preinvoke("deleteContext", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    // With only String arguments nothing is copied before the local call; only a
                    // thrown exception is copied, in the catch below.
                    try {
                        ((IWorkEJB)_so.servant).deleteContext(wid, appl, user);
                        return;
                    } catch (Throwable _ex) {
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Releases the servant after deleteContext returns or throws.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "refreshProperties": writes wb, user and lang and returns nothing, with the same
     * error mapping as modify.
     */
    public void refreshProperties(WorkBean wb, String user, String lang) throws BackendException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // Three arguments follow, with the WorkBean first.
                            OutputStream _out = (OutputStream)this._request("refreshProperties", true);
                            _out.write_value((Serializable)wb, (workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)lang, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            // No result is unmarshalled; the call returns after the server
                            // replies.
                            this._invoke(_out);
                            return;
                        } catch (ApplicationException _exception) {
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            // Retries after a remarshal, re-sending wb, user and lang.
                            continue;
                        }
                    } catch (SystemException _exception) {
                        throw Util.mapSystemException(_exception);
                    } finally {
                        this._releaseReply(_in);
                    }
                } else {
                    // Servant lookup for "refreshProperties".
                    ServantObject _so = _servant_preinvoke("refreshProperties", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    try {
                        // wb is the only non-String argument, so the single-object copyObject is
                        // enough and there is no sharing to preserve.
                        WorkBean wb_copy = (WorkBean)Util.copyObject(wb, _orb());
                        ((IWorkEJB)_so.servant).refreshProperties(wb_copy, user, lang);
                        // Any change refreshProperties makes to wb_copy stays on the copy and
                        // never reaches the caller's wb.
                        return;
                    } catch (Throwable _ex) {
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Releases the servant on every exit of this branch.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "insert": same argument list and WorkBean result as modify; only the operation
     * name sent and the servant method called differ.
     */
    public WorkBean insert(WorkBean bean, String user, String lang) throws BackendException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // Requests "insert", so the server runs its insert method rather than
                            // modify even though the arguments are identical.
                            OutputStream _out = (OutputStream)this._request("insert", true);
                            _out.write_value((Serializable)bean, (workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)lang, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _in = (InputStream)this._invoke(_out);
                            // The WorkBean returned by the server is a new object, separate from
                            // the bean passed in.
                            WorkBean _result = (WorkBean)_in.read_value((workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            return _result;
                        } catch (ApplicationException _exception) {
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                // A BackendException thrown by insert on the server is rebuilt
                                // from the reply and thrown here.
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            continue;
                        }
                    } catch (SystemException _exception) {
                        throw Util.mapSystemException(_exception);
                    } finally {
                        this._releaseReply(_in);
                    }
                } else {
                    // Servant lookup for "insert".
                    ServantObject _so = _servant_preinvoke("insert", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    try {
                        // The caller's bean is copied first, so the servant works on its own
                        // instance.
                        WorkBean bean_copy = (WorkBean)Util.copyObject(bean, _orb());
                        // The result is copied back, so the returned WorkBean is never the object
                        // the servant holds, even when the servant returns its own argument.
                        WorkBean _result = (WorkBean)Util.copyObject(((IWorkEJB)_so.servant).insert(bean_copy, user, lang), _orb());
                        return _result;
                    } catch (Throwable _ex) {
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Releases the servant after insert returns or throws.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "findProperty": writes a WorkPropBean, a WorkBean, paging, user and lang, and
     * returns a BeanList.
     */
    public BeanList findProperty(WorkPropBean prop, WorkBean wb, Paging p, String user, String lang) throws BackendException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            OutputStream _out = (OutputStream)this._request("findProperty", true);
                            // workPropBeanClass is filled and read only by findProperty and
                            // deleteProperty.
                            _out.write_value((Serializable)prop, (workPropBeanClass != null) ? workPropBeanClass : (workPropBeanClass = _WorkRemote_Stub.loadClass("com.engiweb.job.common.bean.WorkPropBean")));
                            _out.write_value((Serializable)wb, (workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            _out.write_value((Serializable)p, (pagingClass != null) ? pagingClass : (pagingClass = _WorkRemote_Stub.loadClass("com.engiweb.pm.entity.Paging")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)lang, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _in = (InputStream)this._invoke(_out);
                            // The result is unmarshalled as a BeanList, like find and
                            // findWorkTimer.
                            BeanList _result = (BeanList)_in.read_value((beanListClass != null) ? beanListClass : (beanListClass = _WorkRemote_Stub.loadClass("com.engiweb.pm.entity.BeanList")));
                            return _result;
                        } catch (ApplicationException _exception) {
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                // The BackendException path is identical to the other operations.
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            continue;
                        }
                    } catch (SystemException _exception) {
                        throw Util.mapSystemException(_exception);
                    } finally {
                        this._releaseReply(_in);
                    }
                } else {
                    // Servant lookup for "findProperty".
                    ServantObject _so = _servant_preinvoke("findProperty", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    try {
                        // prop, wb and p are copied together at indexes 0, 1 and 2, the same order
                        // as the parameter list and as the remote write order.
                        Object[] _args_copy = Util.copyObjects(new Object[] { prop, wb, p }, _orb());
                        WorkPropBean prop_copy = (WorkPropBean)_args_copy[0];
                        WorkBean wb_copy = (WorkBean)_args_copy[1];
                        Paging p_copy = (Paging)_args_copy[2];
                        // The servant is called on copies only, and its BeanList result is copied
                        // before it is returned.
                        BeanList _result = (BeanList)Util.copyObject(((IWorkEJB)_so.servant).findProperty(prop_copy, wb_copy, p_copy, user, lang), _orb());
                        return _result;
                    } catch (Throwable _ex) {
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Releases the servant on every exit of this branch.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "modifyProperty": the BeanList props comes before wb, and both the remote write
     * order and the local copy order follow this parameter list; returns nothing.
     */
    public void modifyProperty(BeanList props, WorkBean wb, String user, String lang) throws BackendException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // props is written first here, unlike insertProperty where wb comes
                            // first, so the order of the write calls must not be swapped.
                            OutputStream _out = (OutputStream)this._request("modifyProperty", true);
                            _out.write_value((Serializable)props, (beanListClass != null) ? beanListClass : (beanListClass = _WorkRemote_Stub.loadClass("com.engiweb.pm.entity.BeanList")));
                            _out.write_value((Serializable)wb, (workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)lang, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            // Success means the server finished modifyProperty without raising a
                            // user exception.
                            this._invoke(_out);
                            return;
                        } catch (ApplicationException _exception) {
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            // Retries with props and wb marshalled again in the same order.
                            continue;
                        }
                    } catch (SystemException _exception) {
                        throw Util.mapSystemException(_exception);
                    } finally {
                        this._releaseReply(_in);
                    }
                } else {
                    // Servant lookup for "modifyProperty".
                    ServantObject _so = _servant_preinvoke("modifyProperty", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    try {
                        // Index 0 holds props and index 1 holds wb, matching the parameter order.
                        Object[] _args_copy = Util.copyObjects(new Object[] { props, wb }, _orb());
                        BeanList props_copy = (BeanList)_args_copy[0];
                        WorkBean wb_copy = (WorkBean)_args_copy[1];
                        ((IWorkEJB)_so.servant).modifyProperty(props_copy, wb_copy, user, lang);
                        return;
                    } catch (Throwable _ex) {
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Releases the servant after modifyProperty returns or throws.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "delete": writes wb, user and lang and returns nothing, with the same error
     * mapping as modify.
     */
    public void delete(WorkBean wb, String user, String lang) throws BackendException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // The request carries the whole WorkBean value, not just a key.
                            OutputStream _out = (OutputStream)this._request("delete", true);
                            _out.write_value((Serializable)wb, (workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)lang, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            // No result is read; the call returns once the server replies.
                            this._invoke(_out);
                            return;
                        } catch (ApplicationException _exception) {
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            // Retries with wb, user and lang written again.
                            continue;
                        }
                    } catch (SystemException _exception) {
                        throw Util.mapSystemException(_exception);
                    } finally {
                        this._releaseReply(_in);
                    }
                } else {
                    // Servant lookup for "delete".
                    ServantObject _so = _servant_preinvoke("delete", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    try {
                        // wb is copied on its own, as in refreshProperties, so the servant cannot
                        // alter the caller's bean.
                        WorkBean wb_copy = (WorkBean)Util.copyObject(wb, _orb());
                        ((IWorkEJB)_so.servant).delete(wb_copy, user, lang);
                        return;
                    } catch (Throwable _ex) {
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Releases the servant on every exit of this branch.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "findContext": three Strings in, wid, appl and user, and an ArrayList out.
     */
    public ArrayList findContext(String wid, String appl, String user) throws BackendException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // The same three String arguments as deleteContext are written in the
                            // same order.
                            OutputStream _out = (OutputStream)this._request("findContext", true);
                            _out.write_value((Serializable)wid, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)appl, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _in = (InputStream)this._invoke(_out);
                            // The result is read with java.util.ArrayList as its declared type;
                            // arrayListClass is filled and used only by this method.
                            ArrayList _result = (ArrayList)_in.read_value((arrayListClass != null) ? arrayListClass : (arrayListClass = _WorkRemote_Stub.loadClass("java.util.ArrayList")));
                            return _result;
                        } catch (ApplicationException _exception) {
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                // An unrecognised exception id becomes UnexpectedException and
                                // then EJBException at the outer catch.
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            continue;
                        }
                    } catch (SystemException _exception) {
                        throw Util.mapSystemException(_exception);
                    } finally {
                        this._releaseReply(_in);
                    }
                } else {
                    // Servant lookup for "findContext".
                    ServantObject _so = _servant_preinvoke("findContext", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    try {
                        // No argument needs copying, but the returned list is copied, so the
                        // caller and the servant hold separate lists.
                        ArrayList _result = (ArrayList)Util.copyObject(((IWorkEJB)_so.servant).findContext(wid, appl, user), _orb());
                        return _result;
                    } catch (Throwable _ex) {
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Releases the servant after findContext returns or throws.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Operation "deleteProperty": writes a WorkPropBean, a WorkBean, a BeanList, user and lang and
     * returns nothing.
     */
    public void deleteProperty(WorkPropBean prop, WorkBean wb, BeanList props, String user, String lang) throws BackendException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // The write order is prop, wb, props, then the two strings, and must
                            // match the parameter list.
                            OutputStream _out = (OutputStream)this._request("deleteProperty", true);
                            _out.write_value((Serializable)prop, (workPropBeanClass != null) ? workPropBeanClass : (workPropBeanClass = _WorkRemote_Stub.loadClass("com.engiweb.job.common.bean.WorkPropBean")));
                            _out.write_value((Serializable)wb, (workBeanClass != null) ? workBeanClass : (workBeanClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.frontendbean.WorkBean")));
                            _out.write_value((Serializable)props, (beanListClass != null) ? beanListClass : (beanListClass = _WorkRemote_Stub.loadClass("com.engiweb.pm.entity.BeanList")));
                            _out.write_value((Serializable)user, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            _out.write_value((Serializable)lang, (stringClass != null) ? stringClass : (stringClass = _WorkRemote_Stub.loadClass("java.lang.String")));
                            // There is no result; the method returns once the server acknowledges
                            // the call.
                            this._invoke(_out);
                            return;
                        } catch (ApplicationException _exception) {
                            _in = (InputStream)_exception.getInputStream();
                            String _exception_id = _in.read_string();
                            if (_exception_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                                throw (BackendException)_in.read_value((backendExceptionClass != null) ? backendExceptionClass : (backendExceptionClass = _WorkRemote_Stub.loadClass("com.engiweb.toolkit.common.BackendException")));
                            } else {
                                throw new UnexpectedException(_exception_id);
                            }
                        } catch (RemarshalException _exception) {
                            // Retries re-send all five arguments in a fresh request.
                            continue;
                        }
                    } catch (SystemException _exception) {
                        throw Util.mapSystemException(_exception);
                    } finally {
                        this._releaseReply(_in);
                    }
                } else {
                    // Servant lookup for "deleteProperty".
                    ServantObject _so = _servant_preinvoke("deleteProperty", (iWorkEJBClass != null) ? iWorkEJBClass : (iWorkEJBClass = _WorkRemote_Stub.loadClass("com.norterix.scheduler.common.interfaces.IWorkEJB")));
                    if (_so == null) {
                        continue;
                    }
                    try {
                        // prop, wb and props are copied together at indexes 0, 1 and 2; a
                        // WorkPropBean also held inside props would stay a single shared object in
                        // the copies.
                        Object[] _args_copy = Util.copyObjects(new Object[] { prop, wb, props }, _orb());
                        WorkPropBean prop_copy = (WorkPropBean)_args_copy[0];
                        WorkBean wb_copy = (WorkBean)_args_copy[1];
                        BeanList props_copy = (BeanList)_args_copy[2];
                        ((IWorkEJB)_so.servant).deleteProperty(prop_copy, wb_copy, props_copy, user, lang);
                        return;
                    } catch (Throwable _ex) {
                        Object _ex_copy = Util.copyObject(_ex, _orb());
                        if (_ex_copy instanceof BackendException) {
                            throw (BackendException)_ex_copy;
                        } else {
                            throw Util.wrapException((Throwable)_ex_copy);
                        }
                    } finally {
                        // Releases the servant on every exit of this branch.
                        _servant_postinvoke(_so);
                    }
                }
            }
        } catch (TransactionRolledbackException _exception) {
            throw new EJBTransactionRolledbackException(null, _exception);
        } catch (RemoteException _exception) {
            throw new EJBException(_exception);
        }
    }

    /**
     * Lazily filled cache of the WorkBean class, used as the declared type wherever a WorkBean is
     * written or read. Like every cache field here it starts null, is not volatile or guarded, and
     * is set the first time any method needs it.
     */
    static Class workBeanClass;

    /**
     * Cached String class shared by every user, lang, wid and appl argument.
     */
    static Class stringClass;

    /**
     * Cached BackendException class, loaded only when a reply actually carries that exception.
     */
    static Class backendExceptionClass;

    /**
     * Cached IWorkEJB class, passed to _servant_preinvoke on every local call.
     */
    static Class iWorkEJBClass;

    /**
     * Cached TimerBean class, used only by findWorkTimer.
     */
    static Class timerBeanClass;

    /**
     * Cached Paging class, used by the paged operations.
     */
    static Class pagingClass;

    /**
     * Cached BeanList class, for both BeanList arguments and BeanList results.
     */
    static Class beanListClass;

    /**
     * Cached WorkPropBean class for the two property operations that send one.
     */
    static Class workPropBeanClass;

    /**
     * Cached ArrayList class for the findContext result.
     */
    static Class arrayListClass;

    /**
     * Resolves a class by name with Class.forName, which uses the class loader that loaded this
     * stub; a missing class becomes NoClassDefFoundError, an Error that bypasses every
     * RemoteException handler in the business methods and reaches the caller unchanged.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException _exception) {
            throw new NoClassDefFoundError(_exception.getMessage());
        }
    }
}
