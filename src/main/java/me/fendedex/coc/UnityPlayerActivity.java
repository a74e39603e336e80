/*
 * Entry activity with no code of its own; all behaviour comes from UnityPlayerNativeActivity.
 */
package me.fendedex.coc;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{

}
