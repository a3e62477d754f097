/*
 * Declares the one assembler operation: a GetPagelet request and a context go in, a
 * GetPageletResponse comes out, with OperationFailedFault and InvalidCredentialsFault as the
 * declared service failures.
 */
package com.norbevia.cps.services.pagelet.assembler.v1.intf;

import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPagelet;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponse;
import com.norbevia.cps.services.pagelet.assembler.v1.types.InvalidCredentialsFault;
import com.norbevia.cps.services.pagelet.assembler.v1.types.OperationFailedFault;

public interface IAssembler
{



	public GetPageletResponse getPagelet(GetPagelet getPagelet, IContext context)	throws OperationFailedFault, InvalidCredentialsFault;




}
