/*
 * Holds what one portlet instance on a pagelet resolves to: its producer, portlet definition,
 * offered portlet description, and producer and portlet runtime states. resolveReferences fills
 * these fields for every PortletRefs in a map. It matches ids across the pagelet metadata, the
 * package state and the pagelet state. isValid reports whether the metadata lookups succeeded,
 * while the mode and access-rights checks read only the portlet instance. Resolution also removes
 * from the pagelet state any portlet runtime that no reference claims.
 */
package com.norbevia.cps.pagelet.common.utils;

import com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageState;
import com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletState;
import com.norbevia.cps.services.pagelet.objects.v1.types.Portlet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletRuntime;
import com.norbevia.cps.services.pagelet.objects.v1.types.ProducerRuntime;
import com.norbevia.cps.services.wsrp.v1.types.PortletDescription;

import java.util.Iterator;
import java.util.Map;

//------------------------------------------------------------------------------

public class PortletRefs
{
  /**
   * Always set
   */
  public PortletInstance   portletInstance;

  /**
   * Only set if valid
   */
  public PortletProducer   producer;
  public Portlet           portlet;
  public PortletDescription portletDescription;

  /**
   * May not be set (unable to resolve)
   */
  public PortletRuntime    portletRuntime;
  public ProducerRuntime   producerRuntime;

//------------------------------------------------------------------------------

public PortletRefs( PortletInstance portletInstance )
{
  this.portletInstance = portletInstance;
}

//------------------------------------------------------------------------------

/**
 * Returns true if can resolve portlet and producer
 */
public boolean isValid()
{
  // Runtimes are not part of this test, so a valid reference can still have a null portletRuntime
  // or producerRuntime.
  return (portletInstance != null) &&
         (producer != null) &&
         (portlet != null) &&
         (portletDescription != null);
}

//------------------------------------------------------------------------------

public boolean isModeSupported( String mode )
{
  // Uses an exact, case-sensitive match against the instance's access modes. A null instance or a
  // null mode array gives false.
  if (portletInstance != null)
  {
    String[] modes = portletInstance.getAccessModes();
    if (modes != null)
    {
      for (int i=0; i<modes.length; i++)
        if (modes[i].equals(mode))
          return true;
    }
  }
  return false;
}

//------------------------------------------------------------------------------

public boolean isAccessRights( AccessRightsType value )
{
  // Unlike isModeSupported, this needs a non-null portletInstance. Each entry is compared with
  // equals.
  AccessRightsType[] accessRights
    = portletInstance.getAccessRights();
  if(accessRights != null)
    {
      for(int i = 0; i < accessRights.length; i++)
        {
          if (accessRights[i].equals(value))
            return true;
        }
    }
  return false;
}

//------------------------------------------------------------------------------

//All PortletRefs that can be resolved against the portletInstance must be resolved
//all unresolved portletRuntimes will be removed from the pageletState
static protected void resolveReferences( Map map,
                                         Pagelet pagelet,
                                         PackageState packageState,
                                         PageletState pageletState )
{
  // Either state may be absent. That only leaves the matching runtime fields unset.
  ProducerRuntime[] producerRuntimes = null;
  if (packageState != null)
    producerRuntimes = packageState.getProducerRuntime();

  PortletRuntime[] portletRuntimes = null;
  if (pageletState != null)
    portletRuntimes = pageletState.getPortletRuntime();

  if (pagelet.getMetadata() != null)
  {
    PortletProducer[] producers = pagelet.getMetadata().getPortletProducer();
    for (int i=0; i<producers.length; i++)
    {
      PortletDescription[] portletDescriptions = null;
      if (producers[i].getServiceDescription() != null)
        portletDescriptions = producers[i].getServiceDescription().getOfferedPortlets();

      ProducerRuntime producerRuntime = null;
      if (producerRuntimes != null)
      {
        for (int pr=0; pr<producerRuntimes.length; pr++)
        {
          // The producer runtime is matched by producer id, and the first match wins. It is then
          // shared by every reference resolved under this producer.
          if (producerRuntimes[pr].getId().equals(producers[i].getId()))
          {
            producerRuntime = producerRuntimes[pr];
            break;
          }
        }
      }

      Portlet[] portlets = producers[i].getPortlet();

      // Each reference is matched against this producer's portlets by portlet id. If several
      // producers list the same portlet id, the last producer processed overwrites the reference's
      // fields.
      for (Iterator iPortlets=map.values().iterator(); iPortlets.hasNext(); )
      {
        PortletRefs ref = (PortletRefs)iPortlets.next();
        for (int p=0; p < portlets.length; p++)
        {
          if (ref.portletInstance != null &&
              portlets[p].getId().equals(ref.portletInstance.getPortletId()))
          {
            ref.producer = producers[i];
            ref.producerRuntime = producerRuntime;
            ref.portlet = portlets[p];

            if (portletDescriptions!=null)
            {
              for (int pd=0; pd<portletDescriptions.length; pd++)
              {
                // The description is chosen by matching its handle to the portlet's handle. If
                // nothing matches, the field is left as it was.
                if (portletDescriptions[pd].getPortletHandle().equals(ref.portlet.getHandle()))
                {
                  ref.portletDescription = portletDescriptions[pd];
                  break;
                }
              }
            }

            if (portletRuntimes != null)
            {
              for (int r=0; r<portletRuntimes.length; r++)
              {
                // Runtimes match on the instance id, not the portlet id. Setting a found entry to
                // null stops another reference from claiming it and keeps it out of the removal
                // pass. Example: with runtimes [A, B] and one reference whose instance id is A, A
                // is attached and B is removed.
                if ((portletRuntimes[r]!=null) && (portletRuntimes[r].getId().equals(ref.portletInstance.getId())))
                {
                  ref.portletRuntime = portletRuntimes[r];
                  portletRuntimes[r] = null; //set to null, indicating that we found it
                  break;
                }
              }
            }
            break; // go to the next portlet reference
          }
        }
      }
    }
  }

  //if any unresolved portlet runtimes remains, remove from the pageletState
  if (portletRuntimes != null)
  {
    // This also runs when the pagelet has no metadata; then every runtime in the pagelet state is
    // removed.
    for (int r=0; r<portletRuntimes.length; r++)
    {
      if (portletRuntimes[r]!=null)
        pageletState.removePortletRuntime(portletRuntimes[r]);
    }
  }
}

//------------------------------------------------------------------------------

}
