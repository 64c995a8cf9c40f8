/*
 * Acts as the client-side RMI-IIOP stub for the SchedulerRemote interface. Each business method
 * either marshals its arguments into a CORBA request and decodes the reply, or, when the target
 * lives in the same ORB, calls the ISchedulerEJB servant directly on copies of its arguments.
 * Every method runs inside an endless loop that repeats on a RemarshalException or a null servant,
 * so control leaves only by return or throw. Declared BackendException failures are rethrown as
 * that type on both paths, while RemoteExceptions become EJBException or
 * EJBTransactionRolledbackException. The static Class fields at the end are a cache shared by all
 * methods, filled lazily for the value types written and read.
 */
package com.norterix.scheduler.backend.core.remote;

import com.norterix.scheduler.common.interfaces.ISchedulerEJB;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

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
	  * Extends javax.rmi.CORBA.Stub to inherit the delegate calls that every method below relies
	  * on, such as _request, _invoke, _servant_preinvoke and _orb. It implements SchedulerRemote
	  * so callers can hold it as that interface. The ORB learns which interfaces it supports from
	  * _ids.
	  */
	 public class _SchedulerRemote_Stub extends Stub implements com.norterix.scheduler.backend.core.remote.SchedulerRemote, Remote
	 {
		 /**
		  * Repository IDs the stub reports, listed with the most derived interface first and its
		  * ISchedulerEJB parent after it. The ORB uses this list when asked whether the object
		  * supports a given type, so each entry's text has to match the IDs the server side uses.
		  */
		 private static final String[] $type_ids =
		{
			"RMI:com.norterix.scheduler.backend.core.remote.SchedulerRemote:0000000000000000",
			"RMI:com.norterix.scheduler.common.interfaces.ISchedulerEJB:0000000000000000",
			};
			
		/**
		 * Returns the shared static array itself, not a copy, so no caller may change its
		 * elements.
		 */
		public String[] _ids() {
			return $type_ids;
		};
		 
		/**
		 * Sends a SchedulerBean with the user and language strings and returns the SchedulerBean
		 * that comes back. A BackendException raised by the server reaches the caller as that
		 * type. RemoteExceptions from either path leave as EJBException, or as
		 * EJBTransactionRolledbackException when a transaction was rolled back.
		 */
		public com.norterix.scheduler.common.frontendbean.SchedulerBean modify(com.norterix.scheduler.common.frontendbean.SchedulerBean poBean, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			 
			// Local class that carries the result out of the nested try blocks to the return
			// statements. Each value-returning method declares its own variant typed to its
			// result.
			class Holder {
					com.norterix.scheduler.common.frontendbean.SchedulerBean retVal;
			};
			 
			final Holder holder = new Holder();
			try {
			// Loops until a branch returns or throws. On the remote path a RemarshalException
			// falls through to the next pass; on the local path a null servant does. Each new pass
			// decides again between the remote and the local path.
			for (;;) {
				// Util.isLocal is true only when the delegate reports that the servant lives in
				// this ORB. In that case the direct-call branch is taken; otherwise the call goes
				// over the wire.
				if (! Util.isLocal(this)) {
					// Declared outside the inner try so the finally block can release whichever
					// reply stream was obtained, including the one taken from an
					// ApplicationException. It stays null when no reply stream was read.
					InputStream _in = null;
					try {
						try {
							{
							// Opens a request for the operation "modify"; the true flag asks for a
							// response. The name is how the server selects the method, so it must
							// match the servant-side operation name.
							OutputStream _out = (OutputStream) _request("modify", true);
							// Arguments are written in parameter order, each with its declared
							// class so the stream encodes it as that value type. The receiver
							// reads them in the same order, so swapping any two writes would
							// misalign every later parameter.
							_out.write_value((java.io.Serializable) poBean, 
												(schedulerBeanClass != null) ? schedulerBeanClass :
												(schedulerBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							// Both String parameters use the one cached stringClass. The first
							// String write in any method fills it, and every later write reuses
							// it.
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							// _invoke sends the request and waits for the reply. A normal reply
							// returns the input stream; a declared user exception arrives as
							// ApplicationException; and a request to resend, for example after a
							// location forward, arrives as RemarshalException.
							_in = (InputStream)_invoke(_out);
							// Reads the result as a value of the declared SchedulerBean class,
							// then casts the Object that read_value returns.
							holder.retVal = (com.norterix.scheduler.common.frontendbean.SchedulerBean) _in.read_value(
										  (schedulerBeanClass != null) ? schedulerBeanClass :
										  (schedulerBeanClass =
										  classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							}
							// Returning from here still runs the finally block below, so the reply
							// stream is released before the caller receives the bean.
							return holder.retVal;
						} catch (ApplicationException _ex)
						{
							// The exception's reply stream begins with the repository ID of the
							// thrown user exception. That ID decides how the rest of the stream is
							// decoded.
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// Only this single ID is decoded back into BackendException, the one
							// checked exception the method declares. Any other ID becomes
							// UnexpectedException, a RemoteException, which the outermost handler
							// wraps in EJBException.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								// Carries only the unknown ID as its message; the rest of the
								// exception stream is not read.
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						// mapSystemException turns the CORBA system exception into a matching
						// RemoteException subtype. Throwing it hands it to the outer catches; a
						// rolled-back transaction maps to TransactionRolledbackException and so
						// reaches the first outer catch.
						throw Util.mapSystemException(_sx);
					} finally {
						// Runs on every exit from the remote branch, including a retry after
						// RemarshalException, so each attempt frees its reply before the next
						// request is made.
						_releaseReply(_in);
					}
				} else {
						// Asks the delegate for the in-process servant for "modify", passing
						// ISchedulerEJB as the type the servant must have. The servant is cast to
						// that interface below.
						ServantObject _so = _servant_preinvoke("modify", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						// A null ServantObject means the local dispatch cannot go ahead. continue
						// restarts the loop, and the next isLocal check may then send the call
						// over the wire instead.
						if (_so == null)
						continue;
						try {
							// Copying the bean through the ORB keeps pass-by-value behaviour on
							// the local path: the servant works on its own copy, so its changes do
							// not reach the caller's object. cUsr and cLang are passed as they are
							// because Strings are immutable.
							com.norterix.scheduler.common.frontendbean.SchedulerBean poBeancopy = (com.norterix.scheduler.common.frontendbean.SchedulerBean) Util.copyObject(poBean, _orb());
							// The servant's result is copied too, so the caller does not share
							// state with the object the servant returned.
							holder.retVal = 
								(com.norterix.scheduler.common.frontendbean.SchedulerBean) Util.copyObject(((ISchedulerEJB)_so.servant).
                                                         modify(poBeancopy,
                                                                cUsr,
                                                                cLang), _orb());
						} catch(Throwable ex) {
							// A thrown object is copied just like a return value, so the caller
							// gets its own instance. Only a BackendException copy is rethrown as
							// is.
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							// Every other throwable goes through Util.wrapException. A
							// RemoteException produced there is then converted by the outer
							// handlers into an EJB exception.
							throw Util.wrapException(exCopy);
						} finally {
							// Pairs with _servant_preinvoke and runs whether the servant call
							// returned or threw, so the delegate always learns that the local
							// dispatch has ended.
							_servant_postinvoke(_so);
						}
					// Reached only after a successful local call; the finally block above has
					// already run by this point.
					return holder.retVal;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				// Caught before RemoteException because TransactionRolledbackException extends it.
				// Placing it after the generic catch would make this branch unreachable, and Java
				// rejects that at compile time. The null message keeps only the cause.
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				// Any other RemoteException, including UnexpectedException and mapped system
				// exceptions, leaves as an unchecked EJBException with the original as its cause.
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Sends a ConfigurationBean selection and a Paging with the user and language strings, and
		 * returns the BeanList that comes back. It uses the same routing, retry loop and exception
		 * mapping as modify.
		 */
		public com.engiweb.pm.entity.BeanList findConfiguration(com.norterix.scheduler.common.frontendbean.ConfigurationBean poBeanSel, com.engiweb.pm.entity.Paging poPaging, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			 
			class Holder {
					com.engiweb.pm.entity.BeanList retVal;
			};
			 
			final Holder holder = new Holder();
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							// The operation name "findConfiguration" must match the name the
							// receiving side dispatches on.
							OutputStream _out = (OutputStream) _request("findConfiguration", true);
							// This is the only place configurationBeanClass is filled. Paging
							// follows in the second position, and the two strings come after it.
							_out.write_value((java.io.Serializable) poBeanSel, 
												(configurationBeanClass != null) ? configurationBeanClass :
												(configurationBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.ConfigurationBean")));
							_out.write_value((java.io.Serializable) poPaging, 
												(pagingClass != null) ? pagingClass :
												(pagingClass =
												classForName("com.engiweb.pm.entity.Paging")));
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_in = (InputStream)_invoke(_out);
							// The result is decoded as a BeanList value using the cached
							// beanListClass, which is shared with the other methods that return or
							// send a BeanList.
							holder.retVal = (com.engiweb.pm.entity.BeanList) _in.read_value(
										  (beanListClass != null) ? beanListClass :
										  (beanListClass =
										  classForName("com.engiweb.pm.entity.BeanList")));
							}
							return holder.retVal;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// Only the BackendException ID becomes a typed rethrow; any other user
							// exception ID ends up as EJBException through UnexpectedException.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						// A CORBA failure during marshalling or transport is turned into a
						// RemoteException here and then wrapped by the outer catches.
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("findConfiguration", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						// With no servant, the loop starts over and checks isLocal again before
						// choosing a path.
						if (_so == null)
						continue;
						try {
							// Both non-String arguments are copied in one copyObjects call, so an
							// object reachable from both poBeanSel and poPaging stays shared
							// between the copies instead of being duplicated. The array order
							// fixes the indices: args[0] is the selection and args[1] is the
							// paging.
							Object[] args = Util.copyObjects(new Object[] {
	                   											poBeanSel,
                       											poPaging}, _orb());
							com.norterix.scheduler.common.frontendbean.ConfigurationBean poBeanSelcopy = (com.norterix.scheduler.common.frontendbean.ConfigurationBean) args[0];
							com.engiweb.pm.entity.Paging poPagingcopy = (com.engiweb.pm.entity.Paging) args[1];
							// Runs the servant with the copies, then copies the returned BeanList
							// before it reaches the caller.
							holder.retVal = 
								(com.engiweb.pm.entity.BeanList) Util.copyObject(((ISchedulerEJB)_so.servant).
                                                         findConfiguration(poBeanSelcopy,
                                                                           poPagingcopy,
                                                                           cUsr,
                                                                           cLang), _orb());
						} catch(Throwable ex) {
							// The thrown value is copied before it is tested, so the
							// BackendException check looks at the caller's copy.
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					return holder.retVal;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				// Kept ahead of the RemoteException catch so a rolled-back transaction keeps its
				// more specific EJB type.
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Void operation that sends a List with the user and language strings. Nothing is
		 * returned, so no Holder is declared, and both paths end with a bare return.
		 */
		public void modifyConfiguration(java.util.List poBeanList, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							OutputStream _out = (OutputStream) _request("modifyConfiguration", true);
							// The List parameter has an interface type, so it is written through
							// writeAbstractObject. This lets the runtime object decide between
							// reference and value encoding, rather than fixing a value class as
							// the other parameters do.
							Util.writeAbstractObject(_out, poBeanList);
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							// The reply stream from _invoke is not kept because there is no result
							// to read. A user exception still arrives as ApplicationException and
							// is decoded below.
							_invoke(_out);
							}
							// _in is still null here, so the finally block receives null for this
							// successful void call.
							return;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						// System exceptions from the void call are mapped exactly as in the
						// methods that return a value.
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("modifyConfiguration", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						// Without a servant the call is retried through the loop, not failed.
						if (_so == null)
						continue;
						try {
							// A single mutable argument needs only copyObject. The List and the
							// objects it holds are copied before the servant sees them.
							java.util.List poBeanListcopy = (java.util.List) Util.copyObject(poBeanList, _orb());
							((ISchedulerEJB)_so.servant).
                                                         modifyConfiguration(poBeanListcopy,
                                                                             cUsr,
                                                                             cLang);
						} catch(Throwable ex) {
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					// No result to copy back; the finally block above has already closed the local
					// dispatch.
					return;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Sends a BeanList together with a SchedulerBean and the two strings, and returns a
		 * SchedulerPropBean. The retry loop and exception handling match the other methods.
		 */
		public com.norterix.scheduler.common.frontendbean.SchedulerPropBean insertProperty(com.engiweb.pm.entity.BeanList poBeanListPK, com.norterix.scheduler.common.frontendbean.SchedulerBean poBean, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			 
			class Holder {
					com.norterix.scheduler.common.frontendbean.SchedulerPropBean retVal;
			};
			 
			final Holder holder = new Holder();
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							// Opens the "insertProperty" request. The BeanList goes first and the
							// SchedulerBean second, matching the parameter order.
							OutputStream _out = (OutputStream) _request("insertProperty", true);
							_out.write_value((java.io.Serializable) poBeanListPK, 
												(beanListClass != null) ? beanListClass :
												(beanListClass =
												classForName("com.engiweb.pm.entity.BeanList")));
							_out.write_value((java.io.Serializable) poBean, 
												(schedulerBeanClass != null) ? schedulerBeanClass :
												(schedulerBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_in = (InputStream)_invoke(_out);
							// The result type has its own cache field, schedulerPropBeanClass,
							// which findProperty and deleteProperty also use for their parameters.
							holder.retVal = (com.norterix.scheduler.common.frontendbean.SchedulerPropBean) _in.read_value(
										  (schedulerPropBeanClass != null) ? schedulerPropBeanClass :
										  (schedulerPropBeanClass =
										  classForName("com.norterix.scheduler.common.frontendbean.SchedulerPropBean")));
							}
							return holder.retVal;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// The BackendException is decoded with backendExceptionClass, which is
							// filled the first time any method receives this exception ID.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("insertProperty", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						// Null from _servant_preinvoke sends control back to the top of the loop.
						if (_so == null)
						continue;
						try {
							// Copies the key list and the bean in one call, so an object shared
							// between them stays shared in the copies. args[0] becomes the
							// BeanList and args[1] the SchedulerBean.
							Object[] args = Util.copyObjects(new Object[] {
	                   											poBeanListPK,
                       											poBean}, _orb());
							com.engiweb.pm.entity.BeanList poBeanListPKcopy = (com.engiweb.pm.entity.BeanList) args[0];
							com.norterix.scheduler.common.frontendbean.SchedulerBean poBeancopy = (com.norterix.scheduler.common.frontendbean.SchedulerBean) args[1];
							// The servant's SchedulerPropBean is copied before being stored in the
							// holder and returned.
							holder.retVal = 
								(com.norterix.scheduler.common.frontendbean.SchedulerPropBean) Util.copyObject(((ISchedulerEJB)_so.servant).
                                                         insertProperty(poBeanListPKcopy,
                                                                        poBeancopy,
                                                                        cUsr,
                                                                        cLang), _orb());
						} catch(Throwable ex) {
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					return holder.retVal;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				// A transaction rollback from either path becomes
				// EJBTransactionRolledbackException, wrapping the original.
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Sends a SchedulerBean selection and a Paging with the two strings, and returns a
		 * BeanList. It differs from findConfiguration only in the operation name and the type of
		 * the selection bean.
		 */
		public com.engiweb.pm.entity.BeanList find(com.norterix.scheduler.common.frontendbean.SchedulerBean poBeanSel, com.engiweb.pm.entity.Paging poPaging, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			 
			class Holder {
					com.engiweb.pm.entity.BeanList retVal;
			};
			 
			final Holder holder = new Holder();
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							// The request name "find" selects the operation on the receiving side;
							// the arguments follow in the order selection, paging, user, language.
							OutputStream _out = (OutputStream) _request("find", true);
							_out.write_value((java.io.Serializable) poBeanSel, 
												(schedulerBeanClass != null) ? schedulerBeanClass :
												(schedulerBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							_out.write_value((java.io.Serializable) poPaging, 
												(pagingClass != null) ? pagingClass :
												(pagingClass =
												classForName("com.engiweb.pm.entity.Paging")));
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_in = (InputStream)_invoke(_out);
							// Reads the BeanList reply as a value; only after this read and the
							// return does the finally block release the stream.
							holder.retVal = (com.engiweb.pm.entity.BeanList) _in.read_value(
										  (beanListClass != null) ? beanListClass :
										  (beanListClass =
										  classForName("com.engiweb.pm.entity.BeanList")));
							}
							return holder.retVal;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// A BackendException from the server is rebuilt from the stream and
							// thrown directly to the caller.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("find", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						// A missing servant makes the loop choose a path again.
						if (_so == null)
						continue;
						try {
							// Both arguments are copied together, so aliasing between them is
							// preserved: args[0] is the selection and args[1] the paging.
							Object[] args = Util.copyObjects(new Object[] {
	                   											poBeanSel,
                       											poPaging}, _orb());
							com.norterix.scheduler.common.frontendbean.SchedulerBean poBeanSelcopy = (com.norterix.scheduler.common.frontendbean.SchedulerBean) args[0];
							com.engiweb.pm.entity.Paging poPagingcopy = (com.engiweb.pm.entity.Paging) args[1];
							holder.retVal = 
								(com.engiweb.pm.entity.BeanList) Util.copyObject(((ISchedulerEJB)_so.servant).
                                                         find(poBeanSelcopy,
                                                              poPagingcopy,
                                                              cUsr,
                                                              cLang), _orb());
						} catch(Throwable ex) {
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							// Non-BackendException throwables are wrapped, not rethrown as they
							// are.
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					return holder.retVal;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				// Rollbacks keep their transaction-specific EJB type.
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Sends one SchedulerBean with the two strings and returns a SchedulerBean. It has the
		 * same shape as modify apart from the operation name.
		 */
		public com.norterix.scheduler.common.frontendbean.SchedulerBean insert(com.norterix.scheduler.common.frontendbean.SchedulerBean poBean, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			 
			class Holder {
					com.norterix.scheduler.common.frontendbean.SchedulerBean retVal;
			};
			 
			final Holder holder = new Holder();
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							// Writes the request for "insert"; the bean is encoded using the
							// shared schedulerBeanClass cache.
							OutputStream _out = (OutputStream) _request("insert", true);
							_out.write_value((java.io.Serializable) poBean, 
												(schedulerBeanClass != null) ? schedulerBeanClass :
												(schedulerBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_in = (InputStream)_invoke(_out);
							// The returned SchedulerBean is decoded with the same cached class
							// that was used for the argument.
							holder.retVal = (com.norterix.scheduler.common.frontendbean.SchedulerBean) _in.read_value(
										  (schedulerBeanClass != null) ? schedulerBeanClass :
										  (schedulerBeanClass =
										  classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							}
							return holder.retVal;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// Only the declared BackendException ID is decoded; other user
							// exceptions become UnexpectedException.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("insert", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						// When the servant is unavailable the loop starts over.
						if (_so == null)
						continue;
						try {
							// Copies the only mutable argument so the servant cannot change the
							// caller's bean.
							com.norterix.scheduler.common.frontendbean.SchedulerBean poBeancopy = (com.norterix.scheduler.common.frontendbean.SchedulerBean) Util.copyObject(poBean, _orb());
							holder.retVal = 
								(com.norterix.scheduler.common.frontendbean.SchedulerBean) Util.copyObject(((ISchedulerEJB)_so.servant).
                                                         insert(poBeancopy,
                                                                cUsr,
                                                                cLang), _orb());
						} catch(Throwable ex) {
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							// Wrapped failures then pass through the outer RemoteException
							// handlers.
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					return holder.retVal;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Sends a SchedulerPropBean selection, a SchedulerBean, a Paging and the two strings, and
		 * returns a BeanList. With five parameters it writes the longest request in this class.
		 */
		public com.engiweb.pm.entity.BeanList findProperty(com.norterix.scheduler.common.frontendbean.SchedulerPropBean poBeanSel, com.norterix.scheduler.common.frontendbean.SchedulerBean poBeanSel2, com.engiweb.pm.entity.Paging poPaging, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			 
			class Holder {
					com.engiweb.pm.entity.BeanList retVal;
			};
			 
			final Holder holder = new Holder();
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							// Five writes follow in parameter order: SchedulerPropBean,
							// SchedulerBean, Paging, user, language. Each uses its own cached
							// class.
							OutputStream _out = (OutputStream) _request("findProperty", true);
							_out.write_value((java.io.Serializable) poBeanSel, 
												(schedulerPropBeanClass != null) ? schedulerPropBeanClass :
												(schedulerPropBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerPropBean")));
							_out.write_value((java.io.Serializable) poBeanSel2, 
												(schedulerBeanClass != null) ? schedulerBeanClass :
												(schedulerBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							_out.write_value((java.io.Serializable) poPaging, 
												(pagingClass != null) ? pagingClass :
												(pagingClass =
												classForName("com.engiweb.pm.entity.Paging")));
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_in = (InputStream)_invoke(_out);
							// The BeanList result is decoded exactly as in find and
							// findAllSchedulers.
							holder.retVal = (com.engiweb.pm.entity.BeanList) _in.read_value(
										  (beanListClass != null) ? beanListClass :
										  (beanListClass =
										  classForName("com.engiweb.pm.entity.BeanList")));
							}
							return holder.retVal;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// A BackendException ID decodes into the typed exception; any other ID
							// becomes UnexpectedException.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("findProperty", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						if (_so == null)
						continue;
						try {
							// The three mutable arguments are copied as one group, which fixes the
							// indices used below: 0 is the property selection, 1 is the scheduler
							// bean and 2 is the paging.
							Object[] args = Util.copyObjects(new Object[] {
	                   											poBeanSel,
                       											poBeanSel2,
                       											poPaging}, _orb());
							com.norterix.scheduler.common.frontendbean.SchedulerPropBean poBeanSelcopy = (com.norterix.scheduler.common.frontendbean.SchedulerPropBean) args[0];
							com.norterix.scheduler.common.frontendbean.SchedulerBean poBeanSel2copy = (com.norterix.scheduler.common.frontendbean.SchedulerBean) args[1];
							com.engiweb.pm.entity.Paging poPagingcopy = (com.engiweb.pm.entity.Paging) args[2];
							// The servant receives only the copies and the original Strings, and
							// its BeanList is copied again for the caller.
							holder.retVal = 
								(com.engiweb.pm.entity.BeanList) Util.copyObject(((ISchedulerEJB)_so.servant).
                                                         findProperty(poBeanSelcopy,
                                                                      poBeanSel2copy,
                                                                      poPagingcopy,
                                                                      cUsr,
                                                                      cLang), _orb());
						} catch(Throwable ex) {
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					return holder.retVal;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				// Rollbacks from this method surface as EJBTransactionRolledbackException.
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Void operation that sends a BeanList and a SchedulerBean with the two strings. There is
		 * no Holder, and both paths end with a bare return.
		 */
		public void modifyProperty(com.engiweb.pm.entity.BeanList poBeanList, com.norterix.scheduler.common.frontendbean.SchedulerBean poBean, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							// The BeanList here is written as a value with beanListClass, unlike
							// the List in modifyConfiguration, which uses abstract encoding.
							OutputStream _out = (OutputStream) _request("modifyProperty", true);
							_out.write_value((java.io.Serializable) poBeanList, 
												(beanListClass != null) ? beanListClass :
												(beanListClass =
												classForName("com.engiweb.pm.entity.BeanList")));
							_out.write_value((java.io.Serializable) poBean, 
												(schedulerBeanClass != null) ? schedulerBeanClass :
												(schedulerBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							// No reply body is read; reaching the next line means the server
							// finished without a user exception.
							_invoke(_out);
							}
							return;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// The BackendException ID is the only one turned back into a typed
							// exception.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("modifyProperty", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						if (_so == null)
						continue;
						try {
							// Copies the BeanList and the bean in one call: args[0] is the list
							// and args[1] the bean.
							Object[] args = Util.copyObjects(new Object[] {
	                   											poBeanList,
                       											poBean}, _orb());
							com.engiweb.pm.entity.BeanList poBeanListcopy = (com.engiweb.pm.entity.BeanList) args[0];
							com.norterix.scheduler.common.frontendbean.SchedulerBean poBeancopy = (com.norterix.scheduler.common.frontendbean.SchedulerBean) args[1];
							((ISchedulerEJB)_so.servant).
                                                         modifyProperty(poBeanListcopy,
                                                                        poBeancopy,
                                                                        cUsr,
                                                                        cLang);
						} catch(Throwable ex) {
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					// Returns after the local call and the finally block that closes the dispatch.
					return;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Sends a SchedulerBean selection and a Paging with the two strings, and returns a
		 * BeanList. Apart from its operation name, its steps match find.
		 */
		public com.engiweb.pm.entity.BeanList findAllSchedulers(com.norterix.scheduler.common.frontendbean.SchedulerBean poBeanSel, com.engiweb.pm.entity.Paging poPaging, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			 
			class Holder {
					com.engiweb.pm.entity.BeanList retVal;
			};
			 
			final Holder holder = new Holder();
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							// The request name "findAllSchedulers" must match the receiving side's
							// operation name exactly.
							OutputStream _out = (OutputStream) _request("findAllSchedulers", true);
							_out.write_value((java.io.Serializable) poBeanSel, 
												(schedulerBeanClass != null) ? schedulerBeanClass :
												(schedulerBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							_out.write_value((java.io.Serializable) poPaging, 
												(pagingClass != null) ? pagingClass :
												(pagingClass =
												classForName("com.engiweb.pm.entity.Paging")));
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_in = (InputStream)_invoke(_out);
							// The result is read with beanListClass and cast to BeanList.
							holder.retVal = (com.engiweb.pm.entity.BeanList) _in.read_value(
										  (beanListClass != null) ? beanListClass :
										  (beanListClass =
										  classForName("com.engiweb.pm.entity.BeanList")));
							}
							return holder.retVal;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// A user exception with the declared ID is rebuilt as
							// BackendException; any other ID falls into UnexpectedException.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("findAllSchedulers", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						if (_so == null)
						continue;
						try {
							// The selection and paging are copied together, so an object they
							// share stays shared in the copies.
							Object[] args = Util.copyObjects(new Object[] {
	                   											poBeanSel,
                       											poPaging}, _orb());
							com.norterix.scheduler.common.frontendbean.SchedulerBean poBeanSelcopy = (com.norterix.scheduler.common.frontendbean.SchedulerBean) args[0];
							com.engiweb.pm.entity.Paging poPagingcopy = (com.engiweb.pm.entity.Paging) args[1];
							holder.retVal = 
								(com.engiweb.pm.entity.BeanList) Util.copyObject(((ISchedulerEJB)_so.servant).
                                                         findAllSchedulers(poBeanSelcopy,
                                                                           poPagingcopy,
                                                                           cUsr,
                                                                           cLang), _orb());
						} catch(Throwable ex) {
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					// The BeanList copy stored in the holder is what the caller receives.
					return holder.retVal;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Void operation that sends a SchedulerBean with the two strings and returns nothing.
		 */
		public void delete(com.norterix.scheduler.common.frontendbean.SchedulerBean poBean, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							// Opens the "delete" request; the three arguments follow in parameter
							// order.
							OutputStream _out = (OutputStream) _request("delete", true);
							_out.write_value((java.io.Serializable) poBean, 
												(schedulerBeanClass != null) ? schedulerBeanClass :
												(schedulerBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							// Only failures matter for this void call; a normal reply needs no
							// decoding.
							_invoke(_out);
							}
							return;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// A BackendException from the server reaches the caller as that type.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("delete", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						if (_so == null)
						continue;
						try {
							// Copies the bean so the servant's changes stay on its own instance;
							// the strings are passed unchanged.
							com.norterix.scheduler.common.frontendbean.SchedulerBean poBeancopy = (com.norterix.scheduler.common.frontendbean.SchedulerBean) Util.copyObject(poBean, _orb());
							((ISchedulerEJB)_so.servant).
                                                         delete(poBeancopy,
                                                                cUsr,
                                                                cLang);
						} catch(Throwable ex) {
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					// Bare return after the local call, matching the void remote path.
					return;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Void operation that sends a SchedulerPropBean and a SchedulerBean with the two strings.
		 */
		public void deleteProperty(com.norterix.scheduler.common.frontendbean.SchedulerPropBean poBean, com.norterix.scheduler.common.frontendbean.SchedulerBean poBeanSel, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							// Opens "deleteProperty"; the property bean is written first with
							// schedulerPropBeanClass and the scheduler bean second.
							OutputStream _out = (OutputStream) _request("deleteProperty", true);
							_out.write_value((java.io.Serializable) poBean, 
												(schedulerPropBeanClass != null) ? schedulerPropBeanClass :
												(schedulerPropBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerPropBean")));
							_out.write_value((java.io.Serializable) poBeanSel, 
												(schedulerBeanClass != null) ? schedulerBeanClass :
												(schedulerBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							// No result stream is kept; user exceptions are still reported through
							// ApplicationException.
							_invoke(_out);
							}
							return;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// The exception stream is decoded only for the declared
							// BackendException ID.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("deleteProperty", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						if (_so == null)
						continue;
						try {
							// Copies both beans in one call: args[0] is the property bean and
							// args[1] the scheduler bean.
							Object[] args = Util.copyObjects(new Object[] {
	                   											poBean,
                       											poBeanSel}, _orb());
							com.norterix.scheduler.common.frontendbean.SchedulerPropBean poBeancopy = (com.norterix.scheduler.common.frontendbean.SchedulerPropBean) args[0];
							com.norterix.scheduler.common.frontendbean.SchedulerBean poBeanSelcopy = (com.norterix.scheduler.common.frontendbean.SchedulerBean) args[1];
							((ISchedulerEJB)_so.servant).
                                                         deleteProperty(poBeancopy,
                                                                        poBeanSelcopy,
                                                                        cUsr,
                                                                        cLang);
						} catch(Throwable ex) {
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					return;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				// A rolled-back transaction becomes EJBTransactionRolledbackException here as
				// well.
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		/**
		 * Void operation that sends a SchedulerBean with the two strings. Its routing and error
		 * handling match delete.
		 */
		public void synchronize(com.norterix.scheduler.common.frontendbean.SchedulerBean poBean, String cUsr, String cLang)
		throws com.engiweb.toolkit.common.BackendException {
			try {
			for (;;) {
				if (! Util.isLocal(this)) {
					InputStream _in = null;
					try {
						try {
							{
							// Opens the "synchronize" request and writes the bean, then the user
							// and language strings.
							OutputStream _out = (OutputStream) _request("synchronize", true);
							_out.write_value((java.io.Serializable) poBean, 
												(schedulerBeanClass != null) ? schedulerBeanClass :
												(schedulerBeanClass =
												classForName("com.norterix.scheduler.common.frontendbean.SchedulerBean")));
							_out.write_value((java.io.Serializable) cUsr, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							_out.write_value((java.io.Serializable) cLang, 
												(stringClass != null) ? stringClass :
												(stringClass =
												classForName("java.lang.String")));
							// The call completes when the reply arrives; there is no reply body to
							// read.
							_invoke(_out);
							}
							return;
						} catch (ApplicationException _ex)
						{
							_in = (InputStream)_ex.getInputStream();
							String _id = _in.read_string();
							// Only the declared BackendException ID is rethrown as that type.
							if (_id.equals( "IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
								throw (com.engiweb.toolkit.common.BackendException)
								_in.read_value( (backendExceptionClass != null) ? backendExceptionClass :
								(backendExceptionClass =
								classForName("com.engiweb.toolkit.common.BackendException")));
							} else { 
								throw new UnexpectedException(_id);
							}
						} catch (RemarshalException _rx) {
							// retried by the enclosing loop
						}
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						_releaseReply(_in);
					}
				} else {
						ServantObject _so = _servant_preinvoke("synchronize", schedulerEjbClass != null ? schedulerEjbClass :
																		(schedulerEjbClass = classForName("com.norterix.scheduler.common.interfaces.ISchedulerEJB")));
						if (_so == null)
						continue;
						try {
							// The bean is copied before the servant call, as on every local path
							// in this class.
							com.norterix.scheduler.common.frontendbean.SchedulerBean poBeancopy = (com.norterix.scheduler.common.frontendbean.SchedulerBean) Util.copyObject(poBean, _orb());
							((ISchedulerEJB)_so.servant).
                                                         synchronize(poBeancopy,
                                                                     cUsr,
                                                                     cLang);
						} catch(Throwable ex) {
							Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
							if (exCopy instanceof com.engiweb.toolkit.common.BackendException) {
							throw (com.engiweb.toolkit.common.BackendException) exCopy;
							}
							throw Util.wrapException(exCopy);
						} finally {
							_servant_postinvoke(_so);
						}
					// Returns once the local servant call and the postinvoke step are done.
					return;
				}
			}
			} catch (TransactionRolledbackException _ex) {
				throw new EJBTransactionRolledbackException(null, _ex);
			} catch (RemoteException _ex) {
				throw new EJBException(_ex);
			}
		}
		 
		// Lazily resolved classes used for value marshalling
		private static Class schedulerBeanClass = null;
		/**
		 * Shared by every String parameter in all methods. Like the other fields here, it stays
		 * null until the first method that needs it assigns it through classForName.
		 */
		private static Class stringClass = null;
		/**
		 * Read only when decoding a user exception whose ID matches the BackendException ID.
		 */
		private static Class backendExceptionClass = null;
		/**
		 * Passed to _servant_preinvoke on every local path as the type the servant must have.
		 */
		private static Class schedulerEjbClass = null;
		/**
		 * Used only by findConfiguration for its selection argument.
		 */
		private static Class configurationBeanClass = null;
		/**
		 * Filled by findConfiguration, find, findProperty or findAllSchedulers, whichever writes a
		 * Paging first.
		 */
		private static Class pagingClass = null;
		/**
		 * Covers BeanList results as well as the BeanList parameters of insertProperty and
		 * modifyProperty.
		 */
		private static Class beanListClass = null;
		/**
		 * Used for the insertProperty result and the first parameter of findProperty and
		 * deleteProperty.
		 */
		private static Class schedulerPropBeanClass = null;
		 
		/**
		 * Loads a class by name for the caches above. A missing class becomes
		 * NoClassDefFoundError, an Error, so the callers' ternary expressions need no
		 * checked-exception handling.
		 */
		private static Class classForName(String name) {
			try {
					// Class.forName with one argument uses the class loader that defined this
					// stub.
					return Class.forName(name);
			} catch (ClassNotFoundException e) {
					// Only the exception's message is carried over; the ClassNotFoundException is
					// not attached as the cause.
					throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
