/*
 * Acts as the client-side RMI-IIOP proxy for the family service, exposing modify, find, insert and
 * delete. When Util.isLocal reports the target as remote, each method writes its arguments into a
 * CORBA request, invokes it, reads the typed reply and releases the reply stream in finally.
 * Otherwise it calls the IFamilyEJB servant directly with copies of the arguments, bracketed by
 * _servant_preinvoke and _servant_postinvoke. On both paths a BackendException comes back as that
 * checked type, while transaction rollbacks and other RemoteExceptions are rewrapped as EJB
 * runtime exceptions. Class objects used for marshalling are resolved by name on first use and
 * cached in static fields that all the methods share.
 */
package com.norterix.scheduler.backend.core.remote;

import com.norterix.scheduler.common.frontendbean.FamilyBean;
import com.norterix.scheduler.common.interfaces.IFamilyEJB;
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
 * Extending Stub gives the methods _request, _invoke, _releaseReply, _orb and the servant
 * pre/post-invoke calls through the stub's delegate, and implementing FamilyRemote lets callers
 * hold it as the business interface.
 */
public class _FamilyRemote_Stub extends Stub implements FamilyRemote, Remote
{
  /**
   * Repository IDs reported by _ids(): the first names FamilyRemote, the second IFamilyEJB.
   */
  private static final String _type_ids[] = {"RMI:com.norterix.scheduler.backend.core.remote.FamilyRemote:0000000000000000","RMI:com.norterix.scheduler.common.interfaces.IFamilyEJB:0000000000000000"};

  /**
   * Returns the shared static array itself, so a caller that writes into it changes what every
   * instance reports.
   */
  public String[] _ids() { return _type_ids; }

  /**
   * On the local path the servant never sees the caller's a1, only a copy from Util.copyObject, so
   * changes the servant makes to its argument do not reach the caller's bean.
   */
  public FamilyBean modify(FamilyBean a1, String a2, String a3) throws BackendException
  {
   try {
    // A false result means marshal over IIOP; true means try an in-process call on the servant.
    if (!Util.isLocal(this)) {
        InputStream _in = null;
        try {
            // Passing true asks for a response, so _invoke below returns the reply stream.
            OutputStream _out = (OutputStream)_request("modify",true);
            // Arguments are written in parameter order, which must match the order in which the
            // receiving side reads them.
            _out.write_value((Serializable)a1, (classFamilyBean!=null)?classFamilyBean:(classFamilyBean=loadClass("com.norterix.scheduler.common.frontendbean.FamilyBean")));
            _out.write_value(a2, (classString!=null)?classString:(classString=loadClass("java.lang.String")));
            _out.write_value(a3, (classString!=null)?classString:(classString=loadClass("java.lang.String")));
            _in = (InputStream)_invoke(_out);
            return (FamilyBean)_in.read_value((classFamilyBean!=null)?classFamilyBean:(classFamilyBean=loadClass("com.norterix.scheduler.common.frontendbean.FamilyBean")));
        } catch(ApplicationException _ex ) {
            // The exception's stream starts with a repository ID string, and that ID decides how
            // the rest of the stream is read.
            _in = (InputStream)_ex.getInputStream();
            String _id = _in.read_string();
            // Only this ID is read back as BackendException; any other ID becomes an
            // UnexpectedException, a RemoteException that the outer handler wraps in EJBException.
            if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                throw (BackendException)_in.read_value((classBackendException!=null)?classBackendException:(classBackendException=loadClass("com.engiweb.toolkit.common.BackendException")));
            else
                throw new UnexpectedException(_id);
        } catch(RemarshalException _exRm ) {
            // RemarshalException asks for the request to be sent again, so the method calls itself
            // with the same arguments and returns that result; the reply is still released by the
            // finally below.
            return modify(a1,a2,a3);
        } catch(SystemException oops ) {
            // The CORBA system exception is mapped to a RemoteException subclass, which the outer
            // catches then convert.
            throw Util.mapSystemException(oops);
        } finally {
            // _in is null when _invoke itself failed, and holds the exception's stream on the
            // ApplicationException path.
            _releaseReply(_in);
        }
    }else {
        // Asks the delegate for a servant that can be called in-process as IFamilyEJB.
        ServantObject _so = _servant_preinvoke("modify",(classIFamilyEJB!=null)?classIFamilyEJB:(classIFamilyEJB=loadClass("com.norterix.scheduler.common.interfaces.IFamilyEJB")));
        // With no servant the local call cannot go ahead, so the method starts over, which checks
        // isLocal again and may take the remote path.
        if(_so == null) {
            return modify(a1,a2,a3);
        }
        try {
            FamilyBean _copy_a1= (FamilyBean)Util.copyObject(a1, _orb());
            FamilyBean _result = ((IFamilyEJB) _so.servant).modify(_copy_a1,a2,a3);
            return (FamilyBean) Util.copyObject(_result,_orb());
        } catch(Throwable oops ) {
            // The servant's throwable is copied as well, so the caller gets a copy rather than the
            // servant's own exception object.
            Object _exCopy = Util.copyObject(oops,_orb());
            if (_exCopy instanceof BackendException)
                throw (BackendException)_exCopy;
            // Anything other than BackendException is passed through Util.wrapException and then
            // handled by the outer catches below.
            throw Util.wrapException((Throwable)_exCopy);
        } finally {
            // Runs even when the servant throws, so each successful preinvoke is matched by a
            // postinvoke.
            _servant_postinvoke(_so);
        }
    }
   } catch(TransactionRolledbackException ex) {
       // Must stay before the RemoteException catch because TransactionRolledbackException is a
       // subclass of it; the rollback becomes an EJBTransactionRolledbackException with a null
       // message and the original as cause.
       throw new EJBTransactionRolledbackException(null, ex);
   } catch(RemoteException ex) {
       // Covers UnexpectedException and the mapped system exceptions, which leave the method as an
       // unchecked EJBException.
       throw new EJBException(ex);
   } catch(Throwable ex) {
       // BackendException, runtime exceptions and errors pass through unchanged.
       throw rethrow(ex);
   }
  }

  /**
   * Follows the same two paths as modify, with a Paging argument added and a BeanList returned.
   */
  public BeanList find(FamilyBean a1, Paging a2, String a3, String a4) throws BackendException
  {
   try {
    if (!Util.isLocal(this)) {
        InputStream _in = null;
        try {
            OutputStream _out = (OutputStream)_request("find",true);
            _out.write_value((Serializable)a1, (classFamilyBean!=null)?classFamilyBean:(classFamilyBean=loadClass("com.norterix.scheduler.common.frontendbean.FamilyBean")));
            // Paging is cast to Serializable to match the write_value signature.
            _out.write_value((Serializable)a2, (classPaging!=null)?classPaging:(classPaging=loadClass("com.engiweb.pm.entity.Paging")));
            _out.write_value(a3, (classString!=null)?classString:(classString=loadClass("java.lang.String")));
            _out.write_value(a4, (classString!=null)?classString:(classString=loadClass("java.lang.String")));
            _in = (InputStream)_invoke(_out);
            return (BeanList)_in.read_value((classBeanList!=null)?classBeanList:(classBeanList=loadClass("com.engiweb.pm.entity.BeanList")));
        } catch(ApplicationException _ex ) {
            _in = (InputStream)_ex.getInputStream();
            String _id = _in.read_string();
            if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                throw (BackendException)_in.read_value((classBackendException!=null)?classBackendException:(classBackendException=loadClass("com.engiweb.toolkit.common.BackendException")));
            else
                throw new UnexpectedException(_id);
        } catch(RemarshalException _exRm ) {
            return find(a1,a2,a3,a4);
        } catch(SystemException oops ) {
            throw Util.mapSystemException(oops);
        } finally {
            _releaseReply(_in);
        }
    }else {
        ServantObject _so = _servant_preinvoke("find",(classIFamilyEJB!=null)?classIFamilyEJB:(classIFamilyEJB=loadClass("com.norterix.scheduler.common.interfaces.IFamilyEJB")));
        if(_so == null) {
            return find(a1,a2,a3,a4);
        }
        try {
            // The bean and paging object are copied in one copyObjects call so that references
            // shared between them stay shared in the copies; the two strings are passed without
            // copying.
            Object[] _array = Util.copyObjects(new Object[]{a1,a2},_orb());
            FamilyBean _copy_a1= (FamilyBean)_array[0];
            Paging _copy_a2= (Paging)_array[1];
            BeanList _result = ((IFamilyEJB) _so.servant).find(_copy_a1,_copy_a2,a3,a4);
            return (BeanList) Util.copyObject(_result,_orb());
        } catch(Throwable oops ) {
            Object _exCopy = Util.copyObject(oops,_orb());
            if (_exCopy instanceof BackendException)
                throw (BackendException)_exCopy;
            throw Util.wrapException((Throwable)_exCopy);
        } finally {
            _servant_postinvoke(_so);
        }
    }
   } catch(TransactionRolledbackException ex) {
       throw new EJBTransactionRolledbackException(null, ex);
   } catch(RemoteException ex) {
       throw new EJBException(ex);
   } catch(Throwable ex) {
       throw rethrow(ex);
   }
  }

  /**
   * Works exactly as modify, but sends the "insert" operation and calls insert on the servant.
   */
  public FamilyBean insert(FamilyBean a1, String a2, String a3) throws BackendException
  {
   try {
    if (!Util.isLocal(this)) {
        InputStream _in = null;
        try {
            OutputStream _out = (OutputStream)_request("insert",true);
            _out.write_value((Serializable)a1, (classFamilyBean!=null)?classFamilyBean:(classFamilyBean=loadClass("com.norterix.scheduler.common.frontendbean.FamilyBean")));
            _out.write_value(a2, (classString!=null)?classString:(classString=loadClass("java.lang.String")));
            _out.write_value(a3, (classString!=null)?classString:(classString=loadClass("java.lang.String")));
            _in = (InputStream)_invoke(_out);
            return (FamilyBean)_in.read_value((classFamilyBean!=null)?classFamilyBean:(classFamilyBean=loadClass("com.norterix.scheduler.common.frontendbean.FamilyBean")));
        } catch(ApplicationException _ex ) {
            _in = (InputStream)_ex.getInputStream();
            String _id = _in.read_string();
            if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                throw (BackendException)_in.read_value((classBackendException!=null)?classBackendException:(classBackendException=loadClass("com.engiweb.toolkit.common.BackendException")));
            else
                throw new UnexpectedException(_id);
        } catch(RemarshalException _exRm ) {
            return insert(a1,a2,a3);
        } catch(SystemException oops ) {
            throw Util.mapSystemException(oops);
        } finally {
            _releaseReply(_in);
        }
    }else {
        ServantObject _so = _servant_preinvoke("insert",(classIFamilyEJB!=null)?classIFamilyEJB:(classIFamilyEJB=loadClass("com.norterix.scheduler.common.interfaces.IFamilyEJB")));
        if(_so == null) {
            return insert(a1,a2,a3);
        }
        try {
            FamilyBean _copy_a1= (FamilyBean)Util.copyObject(a1, _orb());
            FamilyBean _result = ((IFamilyEJB) _so.servant).insert(_copy_a1,a2,a3);
            return (FamilyBean) Util.copyObject(_result,_orb());
        } catch(Throwable oops ) {
            Object _exCopy = Util.copyObject(oops,_orb());
            if (_exCopy instanceof BackendException)
                throw (BackendException)_exCopy;
            throw Util.wrapException((Throwable)_exCopy);
        } finally {
            _servant_postinvoke(_so);
        }
    }
   } catch(TransactionRolledbackException ex) {
       throw new EJBTransactionRolledbackException(null, ex);
   } catch(RemoteException ex) {
       throw new EJBException(ex);
   } catch(Throwable ex) {
       throw rethrow(ex);
   }
  }

  /**
   * Void form of the same pattern: no reply value is read, so on the remote path _in stays null
   * unless an ApplicationException supplies a stream.
   */
  public void delete(FamilyBean a1, String a2, String a3) throws BackendException
  {
   try {
    if (!Util.isLocal(this)) {
        InputStream _in = null;
        try {
            OutputStream _out = (OutputStream)_request("delete",true);
            _out.write_value((Serializable)a1, (classFamilyBean!=null)?classFamilyBean:(classFamilyBean=loadClass("com.norterix.scheduler.common.frontendbean.FamilyBean")));
            _out.write_value(a2, (classString!=null)?classString:(classString=loadClass("java.lang.String")));
            _out.write_value(a3, (classString!=null)?classString:(classString=loadClass("java.lang.String")));
            // The reply stream is not kept; only whether the call completed or threw matters.
            _invoke(_out);
        } catch(ApplicationException _ex ) {
            _in = (InputStream)_ex.getInputStream();
            String _id = _in.read_string();
            if (_id.equals("IDL:com/engiweb/toolkit/common/BackendEx:1.0"))
                throw (BackendException)_in.read_value((classBackendException!=null)?classBackendException:(classBackendException=loadClass("com.engiweb.toolkit.common.BackendException")));
            else
                throw new UnexpectedException(_id);
        } catch(RemarshalException _exRm ) {
            // After the retry finishes, control leaves the try and the method returns normally.
            delete(a1,a2,a3);
        } catch(SystemException oops ) {
            throw Util.mapSystemException(oops);
        } finally {
            _releaseReply(_in);
        }
    }else {
        ServantObject _so = _servant_preinvoke("delete",(classIFamilyEJB!=null)?classIFamilyEJB:(classIFamilyEJB=loadClass("com.norterix.scheduler.common.interfaces.IFamilyEJB")));
        if(_so == null) {
            // The return after the retry keeps the servant call below from running a second time.
            delete(a1,a2,a3);
            return ;
        }
        try {
            FamilyBean _copy_a1= (FamilyBean)Util.copyObject(a1, _orb());
            ((IFamilyEJB) _so.servant).delete(_copy_a1,a2,a3);
        } catch(Throwable oops ) {
            Object _exCopy = Util.copyObject(oops,_orb());
            if (_exCopy instanceof BackendException)
                throw (BackendException)_exCopy;
            throw Util.wrapException((Throwable)_exCopy);
        } finally {
            _servant_postinvoke(_so);
        }
    }
   } catch(TransactionRolledbackException ex) {
       throw new EJBTransactionRolledbackException(null, ex);
   } catch(RemoteException ex) {
       throw new EJBException(ex);
   } catch(Throwable ex) {
       throw rethrow(ex);
   }
  }

  /**
   * Resolves a class through Class.forName and turns a missing class into NoClassDefFoundError, an
   * Error, so the inline cache expressions need no checked-exception handling.
   */
  static Class loadClass(String clazz)
  {
      try {
          return Class.forName(clazz);
      } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }
  }

  // Rethrows any throwable without the compiler requiring it to be declared.
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E
  {
      throw (E) thrown;
  }

  /**
   * These caches are filled on first use without synchronization; a race between threads only
   * repeats the lookup.
   */
  static Class classFamilyBean;
  static Class classString;
  static Class classBackendException;
  static Class classIFamilyEJB;
  static Class classPaging;
  static Class classBeanList;
}
