package unnamed;

import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.sshd.agent.local.AgentForwardedChannel;
import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelSubsystem;
import org.apache.sshd.client.future.AuthFuture;
import org.apache.sshd.client.future.ConnectFuture;
import org.apache.sshd.client.future.DefaultAuthFuture;
import org.apache.sshd.client.future.OpenFuture;
import org.apache.sshd.common.channel.AbstractChannel;
import org.apache.sshd.common.channel.ChannelAsyncOutputStream;
import org.apache.sshd.common.channel.IoWriteFutureImpl;
import org.apache.sshd.common.forward.SocksProxy;
import org.apache.sshd.common.future.CancelFuture;
import org.apache.sshd.common.future.CloseFuture;
import org.apache.sshd.common.future.DefaultKeyExchangeFuture;
import org.apache.sshd.common.future.KeyExchangeFuture;
import org.apache.sshd.common.future.SshFuture;
import org.apache.sshd.common.future.SshFutureListener;
import org.apache.sshd.common.io.AbstractIoWriteFuture;
import org.apache.sshd.common.io.IoConnectFuture;
import org.apache.sshd.common.io.IoWriteFuture;
import org.apache.sshd.common.session.helpers.AbstractConnectionService;
import org.apache.sshd.common.session.helpers.AbstractSession;
import org.apache.sshd.common.session.helpers.KeyExchangeMessageHandler;
import org.apache.sshd.common.util.closeable.AbstractInnerCloseable;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.session.AbstractServerSession;

/**
 * One SshFutureListener for many sshd futures. kind selects both how target is cast and which
 * handler runs. The target and the completed future must have the types that kind expects, or
 * completion throws ClassCastException.
 */
public final class DispatchingFutureListener implements SshFutureListener {
   public final byte kind;
   public final Object target;

   public DispatchingFutureListener(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void operationComplete(SshFuture future) {
      byte kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            AbstractChannel.j0((AbstractIoWriteFuture)target, (IoWriteFuture)future);
            break;
         case 1:
            AbstractChannel.q0((AbstractChannel)target, (CloseFuture)future);
            break;
         case 2:
            ((AbstractConnectionService)target).futureDone((IoWriteFuture)future);
            break;
         case 3:
            AbstractInnerCloseable.h0((AbstractInnerCloseable)target, (CloseFuture)future);
            break;
         case 4:
            AbstractServerSession.I0((AbstractServerSession)target, (IoWriteFuture)future);
            break;
         case 5:
            AbstractSession.D0((ScheduledFuture)target, (IoWriteFuture)future);
            break;
         case 6:
            AgentForwardedChannel.u0((AgentForwardedChannel)target, (CloseFuture)future);
            break;
         case 7:
            ChannelAsyncOutputStream.i0((ChannelAsyncOutputStream)target, (IoWriteFuture)future);
            break;
         case 8:
            ChannelAsyncOutputStream.j0((IoWriteFutureImpl)target, (IoWriteFuture)future);
            break;
         case 9:
            ChannelSession.CommandCloseable.g0((TimerTask)target, (CloseFuture)future);
            break;
         case 10:
            ChannelSubsystem.x0((Runnable)target, (CloseFuture)future);
            break;
         case 11:
            DefaultAuthFuture.l0((DefaultAuthFuture)target, (AuthFuture)future);
            break;
         case 12:
            KeyExchangeMessageHandler.e((DefaultKeyExchangeFuture)target, (KeyExchangeFuture)future);
            break;
         case 13:
            SocksProxy.Proxy.b((SocksProxy.Proxy)target, (IoWriteFuture)future);
            break;
         case 14:
            ((SocksProxy.Socks4)target).onChannelOpened((OpenFuture)future);
            break;
         case 15:
            ((SocksProxy.Socks5)target).onChannelOpened((OpenFuture)future);
            break;
         case 16:
            SshClient.r0((ConnectFuture)target, (CancelFuture)future);
            break;
         case 17:
            SshClient.o0((IoConnectFuture)target, (ConnectFuture)future);
            break;
         default:
            // The default case expects an AtomicReference target and a ConnectFuture.
            SshClient.l0((AtomicReference)target, (ConnectFuture)future);
      }

   }
}
