/*
 * Declares PushListener as an interface that adds no members to PushMessageHandler.
 */
package app.push

interface PushListener: PushMessageHandler{

}
