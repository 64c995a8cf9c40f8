/*
 * Forwards six operations of IClassNameEJB (modify, find, findClassNameWork, insert, findAll and
 * delete) either over RMI-IIOP or straight to an in-process servant. Every one of them runs the
 * same loop. When Util.isLocal reports a remote target, it marshals the arguments into a request,
 * invokes it and decodes the reply. Otherwise it borrows the local servant and passes it ORB-made
 * copies of the arguments, then copies the result back. Exceptions raised on either path reach the
 * caller as BackendException or as an EJB runtime exception. The static Class fields form a lazily
 * filled cache that all methods share through class$.
 */
package com.norterix.scheduler.backend.core.remote;

import com.norterix.scheduler.common.frontendbean.ClassNameBean;
import com.norterix.scheduler.common.frontendbean.WorkBean;
import com.norterix.scheduler.common.interfaces.IClassNameEJB;
import com.engiweb.pm.entity.BeanList;
import com.engiweb.pm.entity.Paging;
import com.engiweb.toolkit.common.BackendException;

import java.io.Serializable;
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
 * Callers use this object through ClassNameRemote. The Stub base holds the ORB delegate that
 * _request, _invoke, _servant_preinvoke, _servant_postinvoke, _releaseReply and _orb all go
 * through, so those calls only work once the stub has been connected to an ORB.
 */
public class _ClassNameRemote_Stub extends Stub implements ClassNameRemote, Remote {
   /**
    * Repository ids of the interfaces this reference supports: the remote interface first, then
    * the business interface it extends. The ORB consults them when it checks or narrows the
    * reference. The array is static and _ids returns it directly, so every instance hands out the
    * same array object.
    */
   private static final String[] _type_ids = new String[]{"RMI:com.norterix.scheduler.backend.core.remote.ClassNameRemote:0000000000000000", "RMI:com.norterix.scheduler.common.interfaces.IClassNameEJB:0000000000000000"};
   /**
    * Cached Class objects passed to write_value and read_value as the expected value type. Each
    * starts null and is filled by class$ the first time a method needs it, and later calls reuse
    * the stored value. Two threads racing on first use both store the Class that Class.forName
    * returns for the same name and loader, so the cache stays consistent.
    */
   static Class class$com$norterix$scheduler$common$frontendbean$ClassNameBean;
   static Class class$java$lang$String;
   static Class class$com$engiweb$toolkit$common$BackendException;
   static Class class$com$norterix$scheduler$common$interfaces$IClassNameEJB;
   static Class class$com$engiweb$pm$entity$Paging;
   static Class class$com$engiweb$pm$entity$BeanList;
   static Class class$com$norterix$scheduler$common$frontendbean$WorkBean;

   /**
    * Gives the ORB the shared repository-id array; no copy is made per call.
    */
   public String[] _ids() {
      return _type_ids;
   }

   /**
    * Sends the bean and the two strings to the server-side modify and returns the bean from the
    * answer. The loop only repeats when the ORB asks for a remarshal or no local servant is found;
    * every other path returns or throws.
    */
   public ClassNameBean modify(ClassNameBean bean, String value1, String value2) throws BackendException {
      // Exceptions from both the remote and the local path, including those thrown from inside the
      // loop, end up in the two handlers at the bottom of this try.
      try {
         while(true) {
            // Locality is checked again on every pass, so a retried call can take the other path
            // if the answer changes between attempts. False means a real request is built; true
            // skips straight to the local-servant lookup below.
            if(!Util.isLocal(this)) {
               InputStream in = null;
               try {
                  // The second argument true marks a two-way request, so _invoke waits for the
                  // server's reply or failure instead of returning at once.
                  OutputStream out = (OutputStream)this._request("modify", true);
                  // Arguments are written in declaration order: bean, then value1, then value2.
                  // The server reads them back in that same order. Swapping the two string writes
                  // would silently hand each value to the other parameter, since both have the
                  // same type.
                  out.write_value((Serializable)bean, class$com$norterix$scheduler$common$frontendbean$ClassNameBean == null?(class$com$norterix$scheduler$common$frontendbean$ClassNameBean = class$("com.norterix.scheduler.common.frontendbean.ClassNameBean")):class$com$norterix$scheduler$common$frontendbean$ClassNameBean);
                  out.write_value((Serializable)value1, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  out.write_value((Serializable)value2, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  in = (InputStream)this._invoke(out);
                  // The reply holds only the returned bean, decoded as a ClassNameBean value.
                  return (ClassNameBean)in.read_value(class$com$norterix$scheduler$common$frontendbean$ClassNameBean == null?(class$com$norterix$scheduler$common$frontendbean$ClassNameBean = class$("com.norterix.scheduler.common.frontendbean.ClassNameBean")):class$com$norterix$scheduler$common$frontendbean$ClassNameBean);
               } catch (ApplicationException ex) {
                  // An ApplicationException means the server raised a declared exception. Its
                  // stream starts with that exception's repository id, which is read first to
                  // decide how to decode the rest.
                  try {
                     in = (InputStream)ex.getInputStream();
                     String id = in.read_string();
                     // Only this id is decoded into a BackendException, the one checked exception
                     // modify declares; it is rebuilt from the stream and thrown from here.
                     if(id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)in.read_value(class$com$engiweb$toolkit$common$BackendException == null?(class$com$engiweb$toolkit$common$BackendException = class$("com.engiweb.toolkit.common.BackendException")):class$com$engiweb$toolkit$common$BackendException);
                     }

                     // Any other id is reported as an UnexpectedException. That is a
                     // RemoteException, so it passes the inner SystemException handler and the
                     // outer catch turns it into an EJBException.
                     throw new UnexpectedException(id);
                  } catch (SystemException systemEx) {
                     // A CORBA failure while decoding the exception body is mapped to a
                     // RemoteException the same way as a failure of the request itself.
                     throw Util.mapSystemException(systemEx);
                  }
               } catch (RemarshalException ex) {
                  // the ORB asks for the request to be sent again
                  continue;
               } catch (SystemException ex) {
                  // Util.mapSystemException turns the CORBA failure into a RemoteException
                  // subtype. A rolled-back transaction comes out as TransactionRolledbackException
                  // and is handled by the first outer catch.
                  throw Util.mapSystemException(ex);
               } finally {
                  // Runs on every exit, including the successful return after read_value, so the
                  // reply buffer goes back to the ORB. If _invoke itself failed, in is still null
                  // and _releaseReply receives that null.
                  this._releaseReply(in);
               }
            }

            // Reached only when Util.isLocal is true. _servant_preinvoke looks up the in-process
            // servant for modify and checks it against IClassNameEJB, returning null when none can
            // serve the call.
            ServantObject servantObject = this._servant_preinvoke("modify", class$com$norterix$scheduler$common$interfaces$IClassNameEJB == null?(class$com$norterix$scheduler$common$interfaces$IClassNameEJB = class$("com.norterix.scheduler.common.interfaces.IClassNameEJB")):class$com$norterix$scheduler$common$interfaces$IClassNameEJB);
            // without a local servant the call is retried from the start
            if(servantObject != null) {
               ClassNameBean result;
               try {
                  // The bean is copied through the ORB before the servant sees it, so changes the
                  // servant makes do not reach the caller's object and the call keeps the by-value
                  // behaviour of a remote call. The strings are passed as they are because String
                  // is immutable.
                  ClassNameBean beanCopy = (ClassNameBean)Util.copyObject(bean, this._orb());
                  // The returned bean is copied as well, so the caller never holds an object the
                  // servant may still reference.
                  result = (ClassNameBean)Util.copyObject(((IClassNameEJB)servantObject.servant).modify(beanCopy, value1, value2), this._orb());
               } catch (Throwable ex) {
                  // Whatever the servant throws, checked or not, is copied through the ORB too.
                  // The caller therefore gets its own instance, just as it would if the exception
                  // had come over the wire.
                  Object copied = Util.copyObject(ex, this._orb());
                  // A copied BackendException is thrown as the declared exception. Anything else
                  // is handed to Util.wrapException and the result is thrown; a RemoteException
                  // produced there is turned into an EJBException by the outer catch.
                  if(copied instanceof BackendException) {
                     throw (BackendException)copied;
                  }

                  throw Util.wrapException((Throwable)copied);
               } finally {
                  // Every successful _servant_preinvoke must be matched by _servant_postinvoke.
                  // Placing it in finally keeps that pairing even when the servant call or a copy
                  // step throws.
                  this._servant_postinvoke(servantObject);
               }

               // The result is returned only after postinvoke has run, which ends the loop for the
               // local path.
               return result;
            }
         }
      } catch (TransactionRolledbackException ex) {
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         // Every other RemoteException (a mapped system error, an UnexpectedException or a wrapped
         // servant failure) leaves as an unchecked EJBException, so callers only have to declare
         // BackendException.
         throw new EJBException(ex);
      }
   }

   /**
    * Runs the server-side find with a filter bean, a Paging object and two strings, and returns
    * the BeanList the server answers with. The remote path, local path and error mapping follow
    * the same steps as modify.
    */
   public BeanList find(ClassNameBean bean, Paging paging, String value1, String value2) throws BackendException {
      try {
         while(true) {
            if(!Util.isLocal(this)) {
               InputStream in = null;
               try {
                  OutputStream out = (OutputStream)this._request("find", true);
                  out.write_value((Serializable)bean, class$com$norterix$scheduler$common$frontendbean$ClassNameBean == null?(class$com$norterix$scheduler$common$frontendbean$ClassNameBean = class$("com.norterix.scheduler.common.frontendbean.ClassNameBean")):class$com$norterix$scheduler$common$frontendbean$ClassNameBean);
                  // Paging is written second, right after the bean, matching the parameter order
                  // the server reads.
                  out.write_value((Serializable)paging, class$com$engiweb$pm$entity$Paging == null?(class$com$engiweb$pm$entity$Paging = class$("com.engiweb.pm.entity.Paging")):class$com$engiweb$pm$entity$Paging);
                  out.write_value((Serializable)value1, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  out.write_value((Serializable)value2, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  in = (InputStream)this._invoke(out);
                  // The reply is decoded as a BeanList value rather than a bean.
                  return (BeanList)in.read_value(class$com$engiweb$pm$entity$BeanList == null?(class$com$engiweb$pm$entity$BeanList = class$("com.engiweb.pm.entity.BeanList")):class$com$engiweb$pm$entity$BeanList);
               } catch (ApplicationException ex) {
                  try {
                     in = (InputStream)ex.getInputStream();
                     String id = in.read_string();
                     // As in modify, BackendException is the only id decoded into an exception
                     // object; every other id becomes an UnexpectedException.
                     if(id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)in.read_value(class$com$engiweb$toolkit$common$BackendException == null?(class$com$engiweb$toolkit$common$BackendException = class$("com.engiweb.toolkit.common.BackendException")):class$com$engiweb$toolkit$common$BackendException);
                     }

                     throw new UnexpectedException(id);
                  } catch (SystemException systemEx) {
                     throw Util.mapSystemException(systemEx);
                  }
               } catch (RemarshalException ex) {
                  // the ORB asks for the request to be sent again
                  continue;
               } catch (SystemException ex) {
                  throw Util.mapSystemException(ex);
               } finally {
                  // Also runs when a RemarshalException triggers a retry, so no pass through the
                  // loop leaves a reply held when the next one starts.
                  this._releaseReply(in);
               }
            }

            // The operation name passed here must match the method being served, otherwise the
            // servant lookup would be checked for a different call.
            ServantObject servantObject = this._servant_preinvoke("find", class$com$norterix$scheduler$common$interfaces$IClassNameEJB == null?(class$com$norterix$scheduler$common$interfaces$IClassNameEJB = class$("com.norterix.scheduler.common.interfaces.IClassNameEJB")):class$com$norterix$scheduler$common$interfaces$IClassNameEJB);
            // without a local servant the call is retried from the start
            if(servantObject != null) {
               BeanList result;
               try {
                  // Util.copyObjects copies bean and paging in one pass, so an object both of them
                  // refer to stays a single shared object in the copies instead of becoming two
                  // separate ones.
                  Object[] copies = Util.copyObjects(new Object[]{bean, paging}, this._orb());
                  // Element 0 is the bean and element 1 the paging object, the order in which they
                  // were put into the array above.
                  ClassNameBean beanCopy = (ClassNameBean)copies[0];
                  Paging pagingCopy = (Paging)copies[1];
                  // The servant's BeanList is copied before it is returned, so later changes on
                  // either side stay apart.
                  result = (BeanList)Util.copyObject(((IClassNameEJB)servantObject.servant).find(beanCopy, pagingCopy, value1, value2), this._orb());
               } catch (Throwable ex) {
                  Object copied = Util.copyObject(ex, this._orb());
                  if(copied instanceof BackendException) {
                     // Only a BackendException keeps its declared type; any other failure of find,
                     // including runtime errors, goes through Util.wrapException.
                     throw (BackendException)copied;
                  }

                  throw Util.wrapException((Throwable)copied);
               } finally {
                  this._servant_postinvoke(servantObject);
               }

               return result;
            }
         }
      } catch (TransactionRolledbackException ex) {
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         throw new EJBException(ex);
      }
   }

   /**
    * Queries with a WorkBean together with a ClassNameBean filter, paging and two strings, and
    * returns a BeanList. Compared with find, it adds the WorkBean as the first argument on both
    * paths.
    */
   public BeanList findClassNameWork(WorkBean workBean, ClassNameBean bean, Paging paging, String value1, String value2) throws BackendException {
      try {
         while(true) {
            if(!Util.isLocal(this)) {
               InputStream in = null;
               try {
                  OutputStream out = (OutputStream)this._request("findClassNameWork", true);
                  // The WorkBean is written first because it is the first parameter; the server
                  // reads all five values back in this same order.
                  out.write_value((Serializable)workBean, class$com$norterix$scheduler$common$frontendbean$WorkBean == null?(class$com$norterix$scheduler$common$frontendbean$WorkBean = class$("com.norterix.scheduler.common.frontendbean.WorkBean")):class$com$norterix$scheduler$common$frontendbean$WorkBean);
                  out.write_value((Serializable)bean, class$com$norterix$scheduler$common$frontendbean$ClassNameBean == null?(class$com$norterix$scheduler$common$frontendbean$ClassNameBean = class$("com.norterix.scheduler.common.frontendbean.ClassNameBean")):class$com$norterix$scheduler$common$frontendbean$ClassNameBean);
                  out.write_value((Serializable)paging, class$com$engiweb$pm$entity$Paging == null?(class$com$engiweb$pm$entity$Paging = class$("com.engiweb.pm.entity.Paging")):class$com$engiweb$pm$entity$Paging);
                  out.write_value((Serializable)value1, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  out.write_value((Serializable)value2, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  in = (InputStream)this._invoke(out);
                  return (BeanList)in.read_value(class$com$engiweb$pm$entity$BeanList == null?(class$com$engiweb$pm$entity$BeanList = class$("com.engiweb.pm.entity.BeanList")):class$com$engiweb$pm$entity$BeanList);
               } catch (ApplicationException ex) {
                  try {
                     in = (InputStream)ex.getInputStream();
                     String id = in.read_string();
                     // Like the other methods, only BackendException is decoded from the exception
                     // stream, since it is the sole checked exception this method declares.
                     if(id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)in.read_value(class$com$engiweb$toolkit$common$BackendException == null?(class$com$engiweb$toolkit$common$BackendException = class$("com.engiweb.toolkit.common.BackendException")):class$com$engiweb$toolkit$common$BackendException);
                     }

                     throw new UnexpectedException(id);
                  } catch (SystemException systemEx) {
                     throw Util.mapSystemException(systemEx);
                  }
               } catch (RemarshalException ex) {
                  // the ORB asks for the request to be sent again
                  continue;
               } catch (SystemException ex) {
                  throw Util.mapSystemException(ex);
               } finally {
                  this._releaseReply(in);
               }
            }

            ServantObject servantObject = this._servant_preinvoke("findClassNameWork", class$com$norterix$scheduler$common$interfaces$IClassNameEJB == null?(class$com$norterix$scheduler$common$interfaces$IClassNameEJB = class$("com.norterix.scheduler.common.interfaces.IClassNameEJB")):class$com$norterix$scheduler$common$interfaces$IClassNameEJB);
            // without a local servant the call is retried from the start
            if(servantObject != null) {
               BeanList result;
               try {
                  // The three non-string arguments are copied together so that any object they
                  // share stays shared in the copies. The casts below depend on this array order:
                  // 0 is the WorkBean, 1 the bean, 2 the paging object.
                  Object[] copies = Util.copyObjects(new Object[]{workBean, bean, paging}, this._orb());
                  WorkBean workBeanCopy = (WorkBean)copies[0];
                  ClassNameBean beanCopy = (ClassNameBean)copies[1];
                  Paging pagingCopy = (Paging)copies[2];
                  // Both strings go to the servant uncopied; only the three objects and the
                  // returned list pass through the ORB copy.
                  result = (BeanList)Util.copyObject(((IClassNameEJB)servantObject.servant).findClassNameWork(workBeanCopy, beanCopy, pagingCopy, value1, value2), this._orb());
               } catch (Throwable ex) {
                  Object copied = Util.copyObject(ex, this._orb());
                  if(copied instanceof BackendException) {
                     throw (BackendException)copied;
                  }

                  throw Util.wrapException((Throwable)copied);
               } finally {
                  this._servant_postinvoke(servantObject);
               }

               return result;
            }
         }
      } catch (TransactionRolledbackException ex) {
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         throw new EJBException(ex);
      }
   }

   /**
    * Sends a bean and the two strings to the server-side insert and returns the bean from the
    * answer. The argument object itself is never updated on either path, so callers that need the
    * server's version must use the return value.
    */
   public ClassNameBean insert(ClassNameBean bean, String value1, String value2) throws BackendException {
      try {
         while(true) {
            if(!Util.isLocal(this)) {
               InputStream in = null;
               try {
                  OutputStream out = (OutputStream)this._request("insert", true);
                  // Written in the same order as in modify: bean first, then value1 and value2.
                  out.write_value((Serializable)bean, class$com$norterix$scheduler$common$frontendbean$ClassNameBean == null?(class$com$norterix$scheduler$common$frontendbean$ClassNameBean = class$("com.norterix.scheduler.common.frontendbean.ClassNameBean")):class$com$norterix$scheduler$common$frontendbean$ClassNameBean);
                  out.write_value((Serializable)value1, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  out.write_value((Serializable)value2, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  in = (InputStream)this._invoke(out);
                  // The returned bean is a freshly decoded object, distinct from the one that was
                  // sent.
                  return (ClassNameBean)in.read_value(class$com$norterix$scheduler$common$frontendbean$ClassNameBean == null?(class$com$norterix$scheduler$common$frontendbean$ClassNameBean = class$("com.norterix.scheduler.common.frontendbean.ClassNameBean")):class$com$norterix$scheduler$common$frontendbean$ClassNameBean);
               } catch (ApplicationException ex) {
                  try {
                     in = (InputStream)ex.getInputStream();
                     String id = in.read_string();
                     if(id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)in.read_value(class$com$engiweb$toolkit$common$BackendException == null?(class$com$engiweb$toolkit$common$BackendException = class$("com.engiweb.toolkit.common.BackendException")):class$com$engiweb$toolkit$common$BackendException);
                     }

                     throw new UnexpectedException(id);
                  } catch (SystemException systemEx) {
                     throw Util.mapSystemException(systemEx);
                  }
               } catch (RemarshalException ex) {
                  // the ORB asks for the request to be sent again
                  continue;
               } catch (SystemException ex) {
                  throw Util.mapSystemException(ex);
               } finally {
                  this._releaseReply(in);
               }
            }

            ServantObject servantObject = this._servant_preinvoke("insert", class$com$norterix$scheduler$common$interfaces$IClassNameEJB == null?(class$com$norterix$scheduler$common$interfaces$IClassNameEJB = class$("com.norterix.scheduler.common.interfaces.IClassNameEJB")):class$com$norterix$scheduler$common$interfaces$IClassNameEJB);
            // without a local servant the call is retried from the start
            if(servantObject != null) {
               ClassNameBean result;
               try {
                  // The servant works on a copy, so the caller's bean stays untouched even if
                  // insert changes the object it receives.
                  ClassNameBean beanCopy = (ClassNameBean)Util.copyObject(bean, this._orb());
                  // The bean insert returns is copied again before the caller sees it.
                  result = (ClassNameBean)Util.copyObject(((IClassNameEJB)servantObject.servant).insert(beanCopy, value1, value2), this._orb());
               } catch (Throwable ex) {
                  Object copied = Util.copyObject(ex, this._orb());
                  if(copied instanceof BackendException) {
                     throw (BackendException)copied;
                  }

                  throw Util.wrapException((Throwable)copied);
               } finally {
                  this._servant_postinvoke(servantObject);
               }

               return result;
            }
         }
      } catch (TransactionRolledbackException ex) {
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         throw new EJBException(ex);
      }
   }

   /**
    * Fetches a BeanList for a bean and two strings with no Paging argument; otherwise it follows
    * the same remote and local paths as find.
    */
   public BeanList findAll(ClassNameBean bean, String value1, String value2) throws BackendException {
      try {
         while(true) {
            if(!Util.isLocal(this)) {
               InputStream in = null;
               try {
                  OutputStream out = (OutputStream)this._request("findAll", true);
                  out.write_value((Serializable)bean, class$com$norterix$scheduler$common$frontendbean$ClassNameBean == null?(class$com$norterix$scheduler$common$frontendbean$ClassNameBean = class$("com.norterix.scheduler.common.frontendbean.ClassNameBean")):class$com$norterix$scheduler$common$frontendbean$ClassNameBean);
                  out.write_value((Serializable)value1, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  out.write_value((Serializable)value2, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  in = (InputStream)this._invoke(out);
                  // Decoded as a BeanList, like the reply of find.
                  return (BeanList)in.read_value(class$com$engiweb$pm$entity$BeanList == null?(class$com$engiweb$pm$entity$BeanList = class$("com.engiweb.pm.entity.BeanList")):class$com$engiweb$pm$entity$BeanList);
               } catch (ApplicationException ex) {
                  try {
                     in = (InputStream)ex.getInputStream();
                     String id = in.read_string();
                     if(id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)in.read_value(class$com$engiweb$toolkit$common$BackendException == null?(class$com$engiweb$toolkit$common$BackendException = class$("com.engiweb.toolkit.common.BackendException")):class$com$engiweb$toolkit$common$BackendException);
                     }

                     throw new UnexpectedException(id);
                  } catch (SystemException systemEx) {
                     throw Util.mapSystemException(systemEx);
                  }
               } catch (RemarshalException ex) {
                  // the ORB asks for the request to be sent again
                  continue;
               } catch (SystemException ex) {
                  throw Util.mapSystemException(ex);
               } finally {
                  this._releaseReply(in);
               }
            }

            ServantObject servantObject = this._servant_preinvoke("findAll", class$com$norterix$scheduler$common$interfaces$IClassNameEJB == null?(class$com$norterix$scheduler$common$interfaces$IClassNameEJB = class$("com.norterix.scheduler.common.interfaces.IClassNameEJB")):class$com$norterix$scheduler$common$interfaces$IClassNameEJB);
            // without a local servant the call is retried from the start
            if(servantObject != null) {
               BeanList result;
               try {
                  // Only one object needs copying here, so the single-object Util.copyObject is
                  // used instead of copyObjects.
                  ClassNameBean beanCopy = (ClassNameBean)Util.copyObject(bean, this._orb());
                  result = (BeanList)Util.copyObject(((IClassNameEJB)servantObject.servant).findAll(beanCopy, value1, value2), this._orb());
               } catch (Throwable ex) {
                  Object copied = Util.copyObject(ex, this._orb());
                  if(copied instanceof BackendException) {
                     throw (BackendException)copied;
                  }

                  throw Util.wrapException((Throwable)copied);
               } finally {
                  this._servant_postinvoke(servantObject);
               }

               return result;
            }
         }
      } catch (TransactionRolledbackException ex) {
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         throw new EJBException(ex);
      }
   }

   /**
    * Sends the bean and the two strings to the server-side delete. Nothing comes back, so success
    * is simply returning without an exception.
    */
   public void delete(ClassNameBean bean, String value1, String value2) throws BackendException {
      try {
         while(true) {
            if(!Util.isLocal(this)) {
               InputStream in = null;
               try {
                  OutputStream out = (OutputStream)this._request("delete", true);
                  out.write_value((Serializable)bean, class$com$norterix$scheduler$common$frontendbean$ClassNameBean == null?(class$com$norterix$scheduler$common$frontendbean$ClassNameBean = class$("com.norterix.scheduler.common.frontendbean.ClassNameBean")):class$com$norterix$scheduler$common$frontendbean$ClassNameBean);
                  out.write_value((Serializable)value1, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  out.write_value((Serializable)value2, class$java$lang$String == null?(class$java$lang$String = class$("java.lang.String")):class$java$lang$String);
                  // The stream _invoke returns is not kept, because a void operation has nothing
                  // to read; in stays null on success and the finally passes null to
                  // _releaseReply.
                  this._invoke(out);
                  // Returns as soon as the two-way call completes; BackendException and system
                  // failures still arrive through the handlers below.
                  return;
               } catch (ApplicationException ex) {
                  try {
                     in = (InputStream)ex.getInputStream();
                     String id = in.read_string();
                     if(id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0")) {
                        throw (BackendException)in.read_value(class$com$engiweb$toolkit$common$BackendException == null?(class$com$engiweb$toolkit$common$BackendException = class$("com.engiweb.toolkit.common.BackendException")):class$com$engiweb$toolkit$common$BackendException);
                     }

                     throw new UnexpectedException(id);
                  } catch (SystemException systemEx) {
                     throw Util.mapSystemException(systemEx);
                  }
               } catch (RemarshalException ex) {
                  // the ORB asks for the request to be sent again
                  continue;
               } catch (SystemException ex) {
                  throw Util.mapSystemException(ex);
               } finally {
                  this._releaseReply(in);
               }
            }

            ServantObject servantObject = this._servant_preinvoke("delete", class$com$norterix$scheduler$common$interfaces$IClassNameEJB == null?(class$com$norterix$scheduler$common$interfaces$IClassNameEJB = class$("com.norterix.scheduler.common.interfaces.IClassNameEJB")):class$com$norterix$scheduler$common$interfaces$IClassNameEJB);
            // without a local servant the call is retried from the start
            if(servantObject != null) {
               try {
                  // The bean is copied so that whatever delete does to its argument does not show
                  // up in the caller's object.
                  ClassNameBean beanCopy = (ClassNameBean)Util.copyObject(bean, this._orb());
                  ((IClassNameEJB)servantObject.servant).delete(beanCopy, value1, value2);
               } catch (Throwable ex) {
                  Object copied = Util.copyObject(ex, this._orb());
                  if(copied instanceof BackendException) {
                     throw (BackendException)copied;
                  }

                  throw Util.wrapException((Throwable)copied);
               } finally {
                  this._servant_postinvoke(servantObject);
               }

               // Return after postinvoke has run, leaving the loop for the local path.
               return;
            }
         }
      } catch (TransactionRolledbackException ex) {
         throw new EJBTransactionRolledbackException(null, ex);
      } catch (RemoteException ex) {
         throw new EJBException(ex);
      }
   }

   /**
    * Resolves a class by its fully qualified name for the Class caches above. A missing class is
    * reported as NoClassDefFoundError with the original message; since that is an Error, the
    * marshalling code around it does not have to declare ClassNotFoundException.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
