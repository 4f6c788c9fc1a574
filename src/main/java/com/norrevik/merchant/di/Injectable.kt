/*
 * Marker with no members; fragments that implement it get injected when created.
 */
package com.norrevik.merchant.di

interface Injectable
