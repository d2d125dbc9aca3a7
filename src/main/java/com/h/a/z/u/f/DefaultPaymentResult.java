package com.h.a.z.u.f;

/**
 * The payment callback that AbsPaymentAdaptor holds until the game sets its own.
 */
public class DefaultPaymentResult implements IPaymentResult
{
}
