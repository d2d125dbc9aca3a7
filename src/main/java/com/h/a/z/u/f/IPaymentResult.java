package com.h.a.z.u.f;

/**
 * The game's payment callback, as AbsPaymentAdaptor stores it.
 */
public interface IPaymentResult {
}
