package com.britefen.cert.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

class ManageCertificateShowErrorRunnable implements Runnable{
		
		private ManageCertificate owner;
		private final Exception exception;
		private final String title;
		private final String message;
		
		/**
		 * Runnable form lets the error dialog be scheduled for later execution.
		 */
		ManageCertificateShowErrorRunnable(ManageCertificate owner, Exception exception, String title, String message){
			this.owner = owner;
			this.exception=exception;
			this.title=title;
			this.message=message;
		}

		@Override
		public void run() {
			Status stats = new Status(IStatus.ERROR, "Plug12", 0, exception.getLocalizedMessage(), new Exception(exception.toString()));
			ErrorDialog.openError(owner.parentShell,
					title, message, stats);
			
		}
		
	}
